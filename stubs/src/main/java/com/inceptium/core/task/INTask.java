// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.core.task;

public class INTask {

    private INTASK_STATUS currentStatus = INTASK_STATUS.TASK_RUNNING;

    public INTASK_STATUS getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(INTASK_STATUS currentStatus) {
        this.currentStatus = currentStatus;
    }
}
