package com.fenridex.hscresult;

/**
 * Holds the permission name string used for cloud-to-device messaging.
 */
public final class Manifest {
    public static final class permission {
        /**  Permission for cloud to device messaging.
         */
        public static final String C2D_MESSAGE="com.fenridex.hscresult.permission.C2D_MESSAGE";
    }
}
