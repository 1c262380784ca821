// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.core.websession;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A user's session: it holds the connection to MariaDB, opened from the settings db.url, db.user
 * and db.password (system properties), else DB_URL, DB_USER and DB_PASSWORD (environment).
 */
public class INWebSession {

    private final Connection sql_connection;

    public INWebSession() throws SQLException {
        sql_connection = DriverManager.getConnection(setting("db.url", "DB_URL", "jdbc:mariadb://localhost:3306/test"),
                setting("db.user", "DB_USER", "root"), setting("db.password", "DB_PASSWORD", ""));
    }

    private static String setting(String property, String variable, String value) {
        return System.getProperty(property, System.getenv().getOrDefault(variable, value));
    }

    public Connection getSql_connection() {
        return sql_connection;
    }
}
