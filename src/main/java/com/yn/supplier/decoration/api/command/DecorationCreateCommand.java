/*
 * Decoration creation command; its id and name are copied into DecorationEntry.
 */
package com.yn.supplier.decoration.api.command;

import lombok.Data;

@Data
public class DecorationCreateCommand {
    private String id;
    private String name;
}
