// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.utils.permissions;

import java.util.List;

/** The answer to a permission request. */
public interface OnPermission {

    /** Some or all (isAll) of the permissions were granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some were denied; quick: at least one is denied for good ("don't ask again"). */
    void noPermission(List<String> denied, boolean quick);
}
