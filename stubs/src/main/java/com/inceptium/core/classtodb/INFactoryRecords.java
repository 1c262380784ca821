// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.core.classtodb;

import com.inceptium.core.classtodb.mysql.INAbstractRecordObject;
import com.inceptium.core.websession.INWebSession;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class INFactoryRecords {

    private final INWebSession session;

    private INFactoryRecords(INWebSession session) {
        this.session = session;
    }

    public static INFactoryRecords getNewIstance(INWebSession session) {
        return new INFactoryRecords(session);
    }

    public List<INAbstractRecordObject> getRecordsObjects(String where, String orderBy, String limit, Class cls) {
        List<INAbstractRecordObject> list = new ArrayList<>();
        Connection connection = session.getSql_connection();
        String sql = "SELECT * FROM " + cls.getSimpleName() + (where.isEmpty() ? "" : " WHERE " + where)
                + (orderBy.isEmpty() ? "" : " ORDER BY " + orderBy) + (limit.isEmpty() ? "" : " LIMIT " + limit);
        try {
            INAbstractRecordObject.createTable(connection, cls);
            try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery(sql)) {
                while (rs.next()) {
                    INAbstractRecordObject record = (INAbstractRecordObject) cls.getDeclaredConstructor().newInstance();
                    for (Field field : INAbstractRecordObject.savedFields(cls)) {
                        field.set(record, field.getType() == long.class ? rs.getLong(field.getName()) : rs.getString(field.getName()));
                    }
                    record.setWeb_Session(session);
                    list.add(record);
                }
            }
        } catch (Exception ex) {
            Logger.getLogger(INFactoryRecords.class.getName()).log(Level.SEVERE, sql, ex);
        }
        return list;
    }

    public INAbstractRecordObject getSingleRecordObject(Class cls, String where) {
        List<INAbstractRecordObject> list = getRecordsObjects(where, "", "1", cls);
        return list.isEmpty() ? null : list.get(0);
    }
}
