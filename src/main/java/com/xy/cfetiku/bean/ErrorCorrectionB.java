package com.xy.cfetiku.bean;

/**
 * One error type on the error-report screen and whether it is ticked.
 */
public class ErrorCorrectionB {

    private String content;
    private boolean selected;

    public ErrorCorrectionB(String content, boolean selected) {
        this.content = content;
        this.selected = selected;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
