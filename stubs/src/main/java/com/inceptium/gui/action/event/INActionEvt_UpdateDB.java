// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.gui.action.event;

public class INActionEvt_UpdateDB {

    private final Class recordClass;
    private final boolean askQuestion;
    private final String question;

    public INActionEvt_UpdateDB(Class recordClass) {
        this(recordClass, false, null);
    }

    public INActionEvt_UpdateDB(Class recordClass, boolean askQuestion, String question) {
        this.recordClass = recordClass;
        this.askQuestion = askQuestion;
        this.question = question;
    }

    public Class getRecordClass() {
        return recordClass;
    }

    public boolean isAskQuestion() {
        return askQuestion;
    }

    public String getQuestion() {
        return question;
    }
}
