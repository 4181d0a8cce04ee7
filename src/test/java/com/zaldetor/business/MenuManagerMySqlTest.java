/*
 * Builds a small menu tree once in MariaDB: Grouping over Verify over Next group, plus a separate
 * top-level Statistics. It then checks the tree searches and role grants that go through the
 * code's MySQL branch. Each menu's id is looked up by name right after it is added, so the next
 * add can name it as parent.
 */
package com.zaldetor.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.enums.Status;
import com.zaldetor.model.Menu;
import com.zaldetor.model.Role;
import com.zaldetor.model.User;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu jobs whose Oracle SQL uses CONNECT BY or (+) joins, through the code's MySQL branch on
 * MariaDB.
 */
public class MenuManagerMySqlTest {

	/**
	 * Ids of the tree built in start(). JUnit runs start once before either test, and both tests
	 * read these ids.
	 */
	static int groupId, childId, grandchildId, otherId;

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.startMySql();
		MenuManager mm = MenuManager.getInstance();
		User admin = RoleManagerTest.admin();
		// Grouping and Verify use item "Group" while Next group and Statistics use "Page".
		// getGroupsInMenu below tells them apart by that item.
		mm.addMenuItem(MenuManagerTest.menu("Grouping", "Group", 0), admin);
		groupId = id("Grouping");
		mm.addMenuItem(MenuManagerTest.menu("Verify", "Group", groupId), admin);
		childId = id("Verify");
		mm.addMenuItem(MenuManagerTest.menu("Next group", "Page", childId), admin);
		grandchildId = id("Next group");
		mm.addMenuItem(MenuManagerTest.menu("Statistics", "Page", 0), admin);
		otherId = id("Statistics");
	}

	/**
	 * Returns the id of the first menu a name search returns, so the names used in start() must be
	 * unique in the database.
	 */
	static int id(String name) throws Exception {
		Menu criteria = new Menu();
		criteria.setMenuName(name);
		return MenuManager.getInstance().getSearchMenus(criteria, RoleManagerTest.admin()).get(0).getMenuId();
	}

	/**
	 * Sorts the ids so the assertions do not depend on the order in which the manager returns
	 * menus.
	 */
	static List<Integer> ids(List<Menu> menus) {
		return menus.stream().map(Menu::getMenuId).sorted().collect(Collectors.toList());
	}

	@Test
	public void searchesMenusAndTheirGroups() throws Exception {
		MenuManager mm = MenuManager.getInstance();
		User admin = RoleManagerTest.admin();
		// Only menus added with parent 0 count as main menus, so Verify and Next group are absent.
		assertEquals(List.of(groupId, otherId), ids(mm.getAllMainMenus()));
		List<Menu> children = mm.getAllMenusByParentId(groupId, admin);
		assertEquals(List.of(childId), ids(children));
		assertEquals("Grouping", children.get(0).getParentMenuName());
		assertEquals(List.of(childId), ids(mm.getGroupsInMenu(groupId, admin)));
		// Verify's only child is a Page, so the result is an empty list. For Next group, itself a
		// Page with no children, the result is null, not empty.
		assertEquals(0, mm.getGroupsInMenu(childId, admin).size());
		assertNull(mm.getGroupsInMenu(grandchildId, admin));
	}

	@Test
	public void grantsAMenuTreeToARoleAndShowsItToItsUsers() throws Exception {
		MenuManager mm = MenuManager.getInstance();
		User admin = RoleManagerTest.admin();
		Role role = RoleManagerTest.role("GROUPERS");
		// Granting Grouping with true covers its subtree. Reading by role with parent 0 gives only
		// the top, and reading by Grouping gives its direct child.
		assertTrue(mm.assignAllMenus(role.getId(), groupId, true, admin));
		assertEquals(List.of(groupId), ids(mm.getMenusByRole(role.getId(), 0)));
		assertEquals(List.of(childId), ids(mm.getMenusByRole(role.getId(), groupId)));

		UserManager.getInstance().addUser(UserManagerTest.newUser("grouper1", Status.ACTIVE, UserManagerTest.NEXT_YEAR, role));
		User user = UserManager.getInstance().getUser("grouper1");
		// A user holding the role sees all three menus of the tree, but not Statistics.
		assertEquals(List.of(groupId, childId, grandchildId), ids(mm.getMenusByUser(user, true)));

		// Calling the same grant with false revokes the tree, and the user then sees no menus.
		assertTrue(mm.assignAllMenus(role.getId(), groupId, false, admin));
		assertEquals(0, mm.getMenusByUser(user, true).size());
	}
}
