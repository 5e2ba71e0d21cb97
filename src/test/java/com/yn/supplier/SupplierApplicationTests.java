/*
 * Boots the whole application against an in-memory MongoDB. The tests check the tenant data
 * created at startup, that re-running startup recreates removed defaults without duplicating the
 * rest, and the admin endpoints. The helper saved loads an entry by id and asserts that it belongs
 * to the configured tenant.
 */
package com.yn.supplier;

import static org.junit.Assert.*;

import com.yn.supplier.query.entry.*;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.test.context.junit4.SpringRunner;

/**
 * These properties fix the tenant and the admin password that the assertions below check.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"tenantId=t1", "adminPassword=s3cret", "eureka.client.enabled=false"})
public class SupplierApplicationTests {
    static {
        // The static server is shared by every test in this class, so data left by one test is
        // visible to the next.
        MongoServer server = new MongoServer(new MemoryBackend());
        System.setProperty("spring.data.mongodb.port", "" + server.bind().getPort());
    }

    @Autowired
    private MongoTemplate mongoTemplate;
    @Autowired
    private SupplierApplication application;
    @Autowired
    private TestRestTemplate rest;

    // A missing entry makes findById return null, so the assertion then fails with a
    // NullPointerException.
    private BaseEntry saved(Class<? extends BaseEntry> type, String id) {
        BaseEntry entry = mongoTemplate.findById(id, type);
        assertEquals("t1", entry.getTenantId());
        return entry;
    }

    @Test
    public void firstStartInitializesTenant() {
        saved(SupplierEntry.class, "t1");
        // Startup names the main warehouse after the tenant, hence the tenant prefix.
        assertEquals("t1-供应商主仓", ((WarehouseEntry) saved(WarehouseEntry.class, "warehouse_id")).getName());
        saved(ChannelGradeEntry.class, "default");
        saved(PayWayEntry.class, "offline");
        saved(BaseSettingEntry.class, "t1");
        // This query matches any document, so the check expects startup to have created exactly
        // one admin.
        AdminEntry admin = mongoTemplate.findOne(new Query(), AdminEntry.class);
        assertEquals("s3cret", admin.getPassword());
        assertEquals("t1", admin.getTenantId());
    }

    @Test
    public void restartRestoresWhatIsMissing() throws Exception {
        mongoTemplate.remove(new Query(), WarehouseEntry.class);
        mongoTemplate.remove(new Query(), ChannelGradeEntry.class);
        mongoTemplate.remove(new Query(), DecorationEntry.class);
        // Re-runs the startup routine against the partly emptied database.
        application.run();
        saved(WarehouseEntry.class, "warehouse_id");
        saved(ChannelGradeEntry.class, "default");
        saved(DecorationEntry.class, "t1-decoration");
        // Counts of one show that startup kept the entries that still existed instead of adding
        // copies.
        assertEquals(1, mongoTemplate.count(new Query(), SupplierEntry.class));
        assertEquals(1, mongoTemplate.count(new Query(), AdminEntry.class));
    }

    @Test
    public void adminEndpointsSaveEntries() {
        mongoTemplate.remove(new Query(), PayWayEntry.class);
        assertEquals(200, rest.postForEntity("/admin/supplier/defaultPayWay", null, String.class).getStatusCodeValue());
        saved(PayWayEntry.class, "offline");
        // The mapping accepts only POST, so a GET is refused with 405.
        assertEquals(405, rest.getForEntity("/admin/supplier/baseSetting", String.class).getStatusCodeValue());
        // The generated API description must list both endpoints.
        String docs = rest.getForObject("/v2/api-docs", String.class);
        assertTrue(docs.contains("/admin/supplier/defaultPayWay") && docs.contains("/admin/supplier/baseSetting"));
    }
}
