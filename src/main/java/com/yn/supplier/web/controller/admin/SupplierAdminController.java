/*
 * REST endpoints under /admin/supplier that seed per-tenant defaults in MongoDB: an offline pay
 * way and an empty base setting. Both are tagged with the configured tenantId and returned as
 * saved.
 */
package com.yn.supplier.web.controller.admin;

import com.yn.supplier.query.entry.BaseSettingEntry;
import com.yn.supplier.query.entry.PayWayEntry;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/admin/supplier")
public class SupplierAdminController {
    @Autowired
    private MongoTemplate mongoTemplate;

    /**
     * Injected from the tenantId property; startup fails if the placeholder cannot be resolved.
     */
    @Value("${tenantId}")
    private String tenantId;

    /**
     * 添加默认的支付方式：线下支付
     */
    @PostMapping("/defaultPayWay")
    public PayWayEntry defaultPayWay() {
        PayWayEntry payWay = new PayWayEntry();
        // The id is fixed, so repeated calls replace the same document instead of adding another.
        payWay.setId("offline");
        payWay.setName("线下支付");
        payWay.setTenantId(tenantId);
        mongoTemplate.save(payWay);
        return payWay;
    }

    /**
     * 初始化基本设置
     */
    @PostMapping("/baseSetting")
    public BaseSettingEntry baseSetting() {
        BaseSettingEntry baseSetting = new BaseSettingEntry();
        // The tenant id doubles as the document id, which gives one base setting per tenant.
        baseSetting.setId(tenantId);
        baseSetting.setTenantId(tenantId);
        mongoTemplate.save(baseSetting);
        return baseSetting;
    }
}
