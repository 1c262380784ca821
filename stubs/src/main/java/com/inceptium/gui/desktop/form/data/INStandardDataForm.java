// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.desktop.form.data;

import com.inceptium.core.httpparameter.INHttpRequestParams;
import com.inceptium.core.websession.INWebSession;

public class INStandardDataForm {

    private final INDataCard card_consultation = new INDataCard();
    private final INDataCard card_detail = new INDataCard();
    private String title = "";
    private String titleColor;
    private int width;
    private int height;
    private boolean dialogFrame;

    public void initComponent(INHttpRequestParams param, INWebSession session) {
    }

    public INDataCard getCard_consultation() {
        return card_consultation;
    }

    public INDataCard getCard_detail() {
        return card_detail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setDialogFrame(boolean dialogFrame) {
        this.dialogFrame = dialogFrame;
    }
}
