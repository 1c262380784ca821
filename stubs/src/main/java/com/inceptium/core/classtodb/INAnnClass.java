// Stand-in for the Inceptium framework, which no registry serves.
package com.inceptium.core.classtodb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a record's fields (save = "1": a column; type 2 VARCHAR of size, 3 BIGINT, 6 TEXT) and
 * the methods that a device may call on the web (exposeOnWeb).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface INAnnClass {

    String save() default "0";

    int type() default 2;

    int size() default 254;

    String json_Include() default "0";

    boolean createIndex() default false;

    boolean search_Include() default false;

    boolean exposeOnWeb() default false;
}
