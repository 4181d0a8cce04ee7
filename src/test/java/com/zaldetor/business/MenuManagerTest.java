/*
 * Runs the menu manager's add, update and read on H2, and reads lookup configuration through
 * DbUtilManager. The menu() helper defined here is also used by the MySQL test to build its tree.
 */
package com.zaldetor.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.enums.PsxStatus;
import com.zaldetor.model.LookupConfig;
import com.zaldetor.model.Menu;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The menu jobs whose Oracle SQL H2 runs, and the lookup configuration. */
public class MenuManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * Builds an active ADMIN menu whose link is "/" followed by the name, for example "/Reports".
	 * Pass 0 as parent for a top-level menu.
	 */
	static Menu menu(String name, String item, int parent) {
		Menu menu = new Menu();
		menu.setMenuName(name);
		menu.setCategory("ADMIN");
		menu.setMenuItem(item);
		menu.setMenuLink("/" + name);
		menu.setParentMenu(parent);
		menu.setStatus(PsxStatus.ACTIVE);
		return menu;
	}

	@Test
	public void addsUpdatesAndReadsAMenu() throws Exception {
		MenuManager mm = MenuManager.getInstance();
		assertTrue(mm.addMenuItem(menu("Reports", "Group", 0), RoleManagerTest.admin()));
		// addMenuItem returns only a boolean, so the new id is read straight from the table by
		// name.
		int id;
		try (java.sql.Connection con = TomcatHost.connection();
				java.sql.ResultSet rs = con.createStatement().executeQuery("SELECT MENU_ID FROM psx_menu_master_t WHERE MENU_NAME='Reports'")) {
			rs.next();
			id = rs.getInt(1);
		}
		Menu menu = mm.getMenu(id);
		assertEquals("/Reports", menu.getMenuLink());
		assertEquals(0, menu.getParentMenu());

		// The id is set explicitly before updating. The 99999 case below shows that update finds
		// its row by this id.
		menu.setMenuId(id);
		menu.setMenuName("All reports");
		menu.setMenuLink("");
		menu.setStatus(PsxStatus.SUSPENDED);
		assertTrue(mm.updateMenu(menu, RoleManagerTest.admin()));
		Menu updated = mm.getMenu(id);
		assertEquals("All reports", updated.getMenuName());
		// The empty link set above is stored or read back as "#".
		assertEquals("#", updated.getMenuLink());
		assertEquals(PsxStatus.SUSPENDED, updated.getStatus());

		updated.setMenuId(99999);
		// An id with no row fails with errors.wrongRecord instead of returning false.
		assertFails("errors.wrongRecord", () -> mm.updateMenu(updated, RoleManagerTest.admin()));
		// A menu item of a single blank counts as missing and is rejected before anything is
		// stored.
		assertFails("errors.missing.parameters", () -> mm.addMenuItem(menu("NoItem", " ", 0), RoleManagerTest.admin()));
	}

	@Test
	public void readsTheLookupConfigurationByName() throws Exception {
		// Two rows share the name CURRENCY: INR with status 'A' and USD with status 'I'.
		TomcatHost.exec("INSERT INTO lookup_config_t (LOOKUP_ID, NAME, VALUE, STATUS, CREATED_BY) VALUES (1, 'CURRENCY', 'INR', 'A', 'admin')",
				"INSERT INTO lookup_config_t (LOOKUP_ID, NAME, VALUE, STATUS, CREATED_BY) VALUES (2, 'CURRENCY', 'USD', 'I', 'admin')");
		// The lowercase "currency" still finds both CURRENCY rows, and the inactive row is
		// returned too, so the caller must filter by status.
		List<LookupConfig> config = DbUtilManager.getInstance().getValidConfig("currency");
		assertEquals(2, config.size());
		// Status 'A' in the table comes back as PsxStatus.ACTIVE.
		assertTrue(config.stream().anyMatch(c -> "INR".equals(c.getValue()) && c.getStatus() == PsxStatus.ACTIVE));
		assertEquals(0, DbUtilManager.getInstance().getValidConfig("OTHER").size());
		// An unknown name yields an empty list, but a blank name throws errors.missing.parameters.
		assertFails("errors.missing.parameters", () -> DbUtilManager.getInstance().getValidConfig(" "));
	}
}
