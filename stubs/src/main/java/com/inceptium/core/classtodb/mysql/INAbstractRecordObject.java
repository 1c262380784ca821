// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.core.classtodb.mysql;

import com.inceptium.core.classtodb.INAnnClass;
import com.inceptium.core.classtodb.SQL_EXECUTE_STATUS;
import com.inceptium.core.websession.INWebSession;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A record kept in MariaDB: the table is named after the class, each field marked save = "1" is
 * a column and the field id_ + the class name is the key.
 */
public abstract class INAbstractRecordObject {

    private static final Set<Class<?>> createdTables = new HashSet<>();
    private INWebSession web_Session;
    private Connection sql_connection;

    public void beforeRecordInsert() {
    }

    public void afterRecordInsert() {
    }

    public static List<Field> savedFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Field field : cls.getDeclaredFields()) {
            INAnnClass ann = field.getAnnotation(INAnnClass.class);
            if (ann != null && "1".equals(ann.save())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static synchronized void createTable(Connection connection, Class<?> cls) throws SQLException {
        if (createdTables.contains(cls)) {
            return;
        }
        StringJoiner columns = new StringJoiner(", ", "CREATE TABLE IF NOT EXISTS " + cls.getSimpleName() + " (", ")");
        for (Field field : savedFields(cls)) {
            INAnnClass ann = field.getAnnotation(INAnnClass.class);
            columns.add(field.getName() + (ann.type() == 3 ? " BIGINT" : ann.type() == 6 ? " TEXT" : " VARCHAR(" + ann.size() + ")"));
            if (ann.createIndex()) {
                columns.add("INDEX (" + field.getName() + ")");
            }
        }
        columns.add("PRIMARY KEY (id_" + cls.getSimpleName() + ")");
        try (Statement statement = connection.createStatement()) {
            statement.execute(columns.toString());
        }
        createdTables.add(cls);
    }

    public SQL_EXECUTE_STATUS addToDB() {
        String table = getClass().getSimpleName();
        StringJoiner names = new StringJoiner(", ", "INSERT INTO " + table + " (", ")");
        StringJoiner marks = new StringJoiner(", ", " VALUES (", ")");
        try {
            createTable(sql_connection, getClass());
            if (((String) keyField().get(this)).isEmpty()) {
                try (Statement statement = sql_connection.createStatement();
                        ResultSet rs = statement.executeQuery("SELECT COALESCE(MAX(CAST(id_" + table + " AS UNSIGNED)), 0) + 1 FROM " + table)) {
                    rs.next();
                    keyField().set(this, rs.getString(1));
                }
            }
            beforeRecordInsert();
            for (Field field : savedFields(getClass())) {
                names.add(field.getName());
                marks.add("?");
            }
            execute(names.toString() + marks, fieldValues());
        } catch (SQLException | ReflectiveOperationException ex) {
            return error(ex);
        }
        afterRecordInsert();
        return SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS;
    }

    public SQL_EXECUTE_STATUS updateToDB() {
        String table = getClass().getSimpleName();
        StringJoiner sets = new StringJoiner(" = ?, ", "UPDATE " + table + " SET ", " = ? WHERE id_" + table + " = ?");
        for (Field field : savedFields(getClass())) {
            sets.add(field.getName());
        }
        return run(sets.toString(), true);
    }

    public SQL_EXECUTE_STATUS deleteFromDB() {
        return run("DELETE FROM " + getClass().getSimpleName() + " WHERE id_" + getClass().getSimpleName() + " = ?", false);
    }

    private SQL_EXECUTE_STATUS run(String sql, boolean withFields) {
        try {
            List<Object> values = withFields ? fieldValues() : new ArrayList<>();
            values.add(keyField().get(this));
            execute(sql, values);
            return SQL_EXECUTE_STATUS.SQL_UPDATE_SUCCESS;
        } catch (SQLException | ReflectiveOperationException ex) {
            return error(ex);
        }
    }

    private List<Object> fieldValues() throws IllegalAccessException {
        List<Object> values = new ArrayList<>();
        for (Field field : savedFields(getClass())) {
            values.add(field.get(this));
        }
        return values;
    }

    private void execute(String sql, List<Object> values) throws SQLException {
        try (PreparedStatement statement = sql_connection.prepareStatement(sql)) {
            for (int i = 0; i < values.size(); i++) {
                statement.setObject(i + 1, values.get(i));
            }
            statement.executeUpdate();
        }
    }

    private Field keyField() throws NoSuchFieldException {
        Field key = getClass().getDeclaredField("id_" + getClass().getSimpleName());
        key.setAccessible(true);
        return key;
    }

    private static SQL_EXECUTE_STATUS error(Exception ex) {
        Logger.getLogger(INAbstractRecordObject.class.getName()).log(Level.SEVERE, null, ex);
        return SQL_EXECUTE_STATUS.SQL_UPDATE_ERROR;
    }

    public String toJsonString() {
        StringJoiner json = new StringJoiner(", ", "{", "}");
        for (Field field : getClass().getDeclaredFields()) {
            INAnnClass ann = field.getAnnotation(INAnnClass.class);
            if (ann != null && "1".equals(ann.json_Include())) {
                field.setAccessible(true);
                try {
                    Object value = field.get(this);
                    json.add("\"" + field.getName() + "\": " + (value instanceof String
                            ? "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"" : value));
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        return json.toString();
    }

    public INWebSession getWeb_Session() {
        return web_Session;
    }

    public void setWeb_Session(INWebSession web_Session) {
        this.web_Session = web_Session;
        this.sql_connection = web_Session.getSql_connection();
    }

    public Connection getSql_connection() {
        return sql_connection;
    }

    public void setSql_connection(Connection sql_connection) {
        this.sql_connection = sql_connection;
    }
}
