/*
 * An immutable message with a type and a notice style. BaseInputPresenter2 merges Error messages
 * into one error text and passes Notice entries on whole.
 */
package com.wi.director.ui.inputs;

/**
 * A problem definition for the input view.
 */
public final class InputProblem {

    public final String message;
    public final ProblemType type;
    public final NoticeView.Style noticeStyle;

    public enum ProblemType {
        Error,
        Notice
    }

    public InputProblem(String message, ProblemType type, NoticeView.Style noticeStyle) {
        this.message = message;
        this.type = type;
        this.noticeStyle = noticeStyle;
    }

}
