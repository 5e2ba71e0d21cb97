/*
 * Starts the Spring Boot service and, once it is running, seeds the data a tenant needs. On first
 * launch, detected by no supplier document whose id equals tenantId, it creates the supplier, then
 * the warehouse, the admin, the default channel grade, the default pay way and base settings, in
 * that order. On later launches it only re-checks that the channel grade and warehouse exist.
 * Separately, it creates a decoration record when the one keyed by tenantId plus "-decoration" is
 * missing. Commands go through MetaDataGateway.sendAndWait with metadata carrying tenantId, and
 * any failure is printed without stopping startup.
 */
package com.yn.supplier;

import com.yn.supplier.admin.api.command.AdminCreateCommand;
import com.yn.supplier.decoration.api.command.DecorationCreateCommand;
import com.yn.supplier.infrastructure.gateway.MetaDataGateway;
import com.yn.supplier.query.entry.ChannelGradeEntry;
import com.yn.supplier.query.entry.DecorationEntry;
import com.yn.supplier.query.entry.SupplierEntry;
import com.yn.supplier.query.entry.WarehouseEntry;
import com.yn.supplier.supplier.api.command.SupplierCreateCommand;
import com.yn.supplier.warehouse.api.command.WarehouseCreateCommand;
import com.yn.supplier.web.controller.admin.SupplierAdminController;

import java.util.HashMap;
import java.util.Map;

import org.axonframework.common.IdentifierFactory;
import org.axonframework.messaging.MetaData;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;
import org.springframework.data.web.config.EnableSpringDataWebSupport;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

import springfox.documentation.swagger2.annotations.EnableSwagger2;

@EnableDiscoveryClient
@EnableScheduling
@EnableSwagger2
@EnableWebMvc
@EnableSpringDataWebSupport
@EnableMongoRepositories
@SpringBootApplication
@EnableFeignClients
public class SupplierApplication implements CommandLineRunner {
    @Autowired
    private MongoTemplate mongoTemplate;
    @Autowired
    MetaDataGateway metaDataGateway;
    @Autowired
    SupplierAdminController supplierAdminController;

    /**
     * The placeholder has no default, so the tenantId property must be configured. It serves as
     * the supplier id and name and as the tenant key in command metadata.
     */
    @Value("${tenantId}")
    private String tenantId;
    @Value("${adminPassword}")
    private String adminPassword;

    public static void main(String[] args) {
        SpringApplication.run(SupplierApplication.class, args);
    }

    /**
     * As a CommandLineRunner this runs once the application context is up, before the application
     * is handed back by SpringApplication.run.
     */
    @Override
    public void run(String... args) throws Exception{
        /**
         * 检查租户有没有初始化
         */
        if(mongoTemplate.exists(new Query(Criteria.where("_id").is(tenantId)), SupplierEntry.class) == false ){
            initSupplier();
        } else {
            // The tenant already exists, so only the warehouse and channel grade are rechecked and
            // recreated if missing. The admin, pay way and base settings are not repeated.
            Map metaMap = new HashMap();
            metaMap.put("tenantId", tenantId);
            // initChannelGrade stamps the grade from this metadata through applyDataFromMetaData,
            // in addition to setting tenantId directly.
            MetaData metaData = MetaData.from(metaMap);
            initChannelGrade(metaData);
            initWarehouse(metaData);
        }

        /**
         * 检查Decoration有没有初始化
         */
        if(mongoTemplate.exists(new Query(Criteria.where("_id").is(tenantId + "-decoration")), DecorationEntry.class) == false ){
            // The id and name match the existence check above, so for tenant "t1" both are
            // "t1-decoration" and later launches skip this block.
            DecorationCreateCommand decorationCreateCommand = new DecorationCreateCommand();
            decorationCreateCommand.setId(tenantId + "-decoration");
            decorationCreateCommand.setName(tenantId + "-decoration");

            //发送指令。自动在map中置入
            Map metaMap = new HashMap();
            metaMap.put("tenantId", tenantId);

            // sendAndWait blocks until the command is handled. Catching everything keeps a failed
            // decoration setup from aborting startup.
            try {
                metaDataGateway.sendAndWait(decorationCreateCommand, MetaData.from(metaMap));
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println(" Decoration初始化失败");
            }
        }



    }

    /**
     * 初始化tenant，作为供货商列表的第一个供货商
     * 调用了supplier的create命令，也会带上默认的渠道等级和仓库。
     */
    public void initSupplier(){
        // The supplier id equals tenantId, which is what the first-launch check in run looks for
        // on the next start.
        SupplierCreateCommand supplierCreateCommand = new SupplierCreateCommand();

        supplierCreateCommand.setId(tenantId);
        supplierCreateCommand.setName(tenantId);

        //发送指令。自动在map中置入
        Map metaMap = new HashMap();
        metaMap.put("tenantId", tenantId);

        MetaData metaData = MetaData.from(metaMap);

        try {
            // The exception is swallowed, so warehouse, admin and grade setup still run even if
            // the supplier was not created.
            metaDataGateway.sendAndWait(supplierCreateCommand, metaData);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("supplier初始化失败");
        }
        //初始化仓库和管理员。
        initWarehouse(metaData);
        initAdmin(metaData);

        initChannelGrade(metaData);
        //添加默认的支付方式
        supplierAdminController.defaultPayWay();

        // 初始化基本设置
        supplierAdminController.baseSetting();
    }



    /**
     * Unlike the other steps, this writes the grade straight into the query store with
     * mongoTemplate.save instead of sending a command. The existence check looks only for the id
     * "default" and does not filter by tenant.
     */
    private void initChannelGrade(MetaData metaData) {
        //初始化默认价格的等级。
        boolean isExist = mongoTemplate.exists(new Query(Criteria.where("_id").is("default")), ChannelGradeEntry.class);
        if(isExist) return;
        ChannelGradeEntry channelGrade  = new ChannelGradeEntry();
        channelGrade.setId("default");
        channelGrade.setName("默认等级");
        channelGrade.setScopeId("System");
        channelGrade.setTenantId(tenantId);
        channelGrade.applyDataFromMetaData(metaData);
        channelGrade.setDiscount(1.0);

        mongoTemplate.save(channelGrade);
    }

    /**
     * 默认创建一个admin，密码取设置adminPassword（默认admin）。
     */
    private void initAdmin(MetaData metaData) {
        AdminCreateCommand adminCommand = new AdminCreateCommand();
        // A new generated id on every call means each call would create another admin. initAdmin
        // is only called from initSupplier, which runs on first launch only.
        adminCommand.setId(IdentifierFactory.getInstance().generateIdentifier());
        adminCommand.setName("admin");
        adminCommand.setLoginAccount("admin");
        // The admin password comes from the adminPassword property, and the login account is fixed
        // to "admin".
        adminCommand.setPassword(adminPassword);

        //发送指令。自动在map中置入


        try {
            metaDataGateway.sendAndWait(adminCommand, metaData);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("supplier-admin初始化失败");
        }
    }

    private void initWarehouse(MetaData metaData) {
        //默认创建一个仓库。每次launch的时候都会检查。
        boolean isExist = mongoTemplate.exists(new Query(Criteria.where("_id").is("warehouse_id")), WarehouseEntry.class);
        // Because the warehouse id is the fixed "warehouse_id", this check runs on each launch and
        // creates the warehouse only when none exists.
        if(isExist) return;
        WarehouseCreateCommand warehouseCommand = new WarehouseCreateCommand();
        warehouseCommand.setId("warehouse_id");
        warehouseCommand.setName(tenantId + "-供应商主仓");
        // The warehouse starts with an empty inventories map rather than null.
        warehouseCommand.setInventories(new HashMap());

        //发送指令。自动在map中置入

        try {
            metaDataGateway.sendAndWait(warehouseCommand, metaData);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("supplier仓库初始化失败");
        }
    }
}
