/*
 * Stored admin record, filled from AdminCreateCommand plus the tenantId taken from metadata.
 */
package com.yn.supplier.query.entry;

import lombok.Data;

@Data
public class AdminEntry extends BaseEntry {
    private String name;
    private String loginAccount;
    private String password;
}
