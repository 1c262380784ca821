// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.core.task;

public enum INTASK_STATUS {
    TASK_RUNNING, TASK_END
}
