/*
 * Actions a conditional rule applies: showing or hiding a step or input.
 */
package com.wi.director.ui.rn.conditional.domain;

public enum ConditionalLogicAction {
    ShowStep,
    HideStep,
    ShowInput,
    HideInput
}
