/*
 * Exposes UserRole enum names as string constants; AbacHelper.roleTypeOf compares attribute labels
 * against four of them.
 */
package ui;

import query.UserRole;

public abstract class RoleNames {

    public static final String roleParsableAdmin = UserRole.PARSABLE_ADMIN.name();
    public static final String roleAdmin = UserRole.ADMIN.name();
    public static final String roleAuthor = UserRole.AUTHOR.name();
    public static final String roleJobCreator = UserRole.JOBCREATOR.name();
    public static final String roleExecutor = UserRole.EXECUTOR.name();

}
