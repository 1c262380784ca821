// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.db.model;

import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;

import java.util.List;

public abstract class INBaseRecord extends INAbstractRecordObject {

    public abstract List<Class> _getClassDependentTable();

    public abstract boolean _isSyncOtherServer();
}
