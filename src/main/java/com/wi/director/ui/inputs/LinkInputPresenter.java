/*
 * A text input presenter whose title resource is the link icon drawable rather than a string.
 */
package com.wi.director.ui.inputs;

import com.wi.director.R;

public class LinkInputPresenter extends TextInput {
	public LinkInputPresenter(LinkInputView inputView) {
		super(inputView);
	}

	@Override
	public int getTitleRes() {
		return R.drawable.ic_link;
	}
}
