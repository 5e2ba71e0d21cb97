/*
 * Admin creation command whose same-named properties are copied into AdminEntry.
 */
package com.yn.supplier.admin.api.command;

import lombok.Data;

@Data
public class AdminCreateCommand {
    private String id;
    private String name;
    private String loginAccount;
    private String password;
}
