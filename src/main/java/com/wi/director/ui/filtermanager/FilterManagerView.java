/*
 * An empty view contract for the filter manager that adds nothing to BaseView.
 */
package com.wi.director.ui.filtermanager;

import mvp.BaseView;

interface FilterManagerView extends BaseView {
}
