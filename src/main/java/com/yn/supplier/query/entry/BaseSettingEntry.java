/*
 * Per-tenant base settings document that holds only the inherited id and tenantId.
 */
package com.yn.supplier.query.entry;

public class BaseSettingEntry extends BaseEntry {
}
