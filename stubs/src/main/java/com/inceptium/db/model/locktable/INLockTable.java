// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.db.model.locktable;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.db.model.INBaseRecord;

import java.util.List;

/**
 * A named lock: the lock name is also the record's key, so addToDB() succeeds only for a name not
 * yet taken.
 */
public class INLockTable extends INBaseRecord {

    @INAnnClass(save = "1", type = 2)
    private String id_INLockTable = "";

    @INAnnClass(save = "1", type = 2)
    private String lockField = "";

    public void setLockField(String lockField) {
        this.lockField = lockField;
        this.id_INLockTable = lockField;
    }

    @Override
    public List<Class> _getClassDependentTable() {
        return null;
    }

    @Override
    public boolean _isSyncOtherServer() {
        return false;
    }
}
