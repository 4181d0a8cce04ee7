/*
 * Runs the flow end to end as a main program. It sets up the MariaDB host, then creates a role and
 * a menu under an admin caller and reads each back by search to learn its id. It then grants the
 * menu to the role, adds a user holding that role, validates the login, and prints the roles and
 * menus that the user reads back.
 */
package com.zaldetor;

import com.zaldetor.business.MenuManager;
import com.zaldetor.business.RoleManager;
import com.zaldetor.business.UserManager;
import com.zaldetor.enums.PsxStatus;
import com.zaldetor.enums.Status;
import com.zaldetor.model.Menu;
import com.zaldetor.model.Role;
import com.zaldetor.model.User;

import java.sql.Date;
import java.util.Collections;

/**
 * The README example: does the host's part (TomcatHost, on this machine's MariaDB with
 * usesqldb=2), then adds a role, a menu and a user through the Managers, logs the user in and
 * prints the user's roles and menus.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Requires usesqldb=2 in PsxApplicationConfig; outside a JUnit runner, TomcatHost's
		// assumption check throws and main stops here.
		TomcatHost.startMySql();
		// The acting caller handed to the managers. It is not added as a user row here, and only
		// its id and type are set.
		User admin = new User();
		admin.setId("admin");
		admin.setType("ADMINISTRATOR");

		Role role = new Role();
		role.setName("ANALYST");
		role.setDescription("Reviews grouped records");
		RoleManager.getInstance().addRole(role, admin);
		// Searching on the name and description just set returns the stored role with its id,
		// which the grant and the user's role list below need. get(0) expects the search to find
		// it first.
		role = RoleManager.getInstance().getSearchRoles(role, admin).get(0);

		Menu menu = new Menu();
		menu.setMenuName("Group review");
		menu.setCategory("GROUPING");
		menu.setMenuItem("Page");
		menu.setMenuLink("/grouping/review");
		menu.setStatus(PsxStatus.ACTIVE);
		MenuManager.getInstance().addMenuItem(menu, admin);
		menu = MenuManager.getInstance().getSearchMenus(menu, admin).get(0);
		// With true, the grant covers the menu and, as the MySQL test shows, the menus below it.
		// False would revoke them.
		MenuManager.getInstance().assignAllMenus(role.getId(), menu.getMenuId(), true, admin);

		User user = new User();
		user.setId("asha");
		user.setName("Asha Rao");
		user.setPassword("s3cret");
		user.setType("ANALYST");
		user.setStatus(Status.ACTIVE);
		user.setEndDate(Date.valueOf("2099-12-31"));
		user.setCreateBy("admin");
		user.setRoleList(Collections.singletonList(role));
		// The user carries the role found above, id included, so the user-role link is stored with
		// the user.
		UserManager.getInstance().addUser(user);

		System.out.println("Logged in: " + UserManager.getInstance().isValidUser("asha", "s3cret"));
		User loggedIn = UserManager.getInstance().getUser("asha");
		for (Role r : loggedIn.getRoleList()) {
			System.out.println("Role: " + r.getName() + " - " + r.getDescription());
		}
		// With true, the user's menus come from every role in its role list, so the menu granted
		// above is printed here.
		for (Menu m : MenuManager.getInstance().getMenusByUser(loggedIn, true)) {
			System.out.println("Menu: " + m.getMenuName() + " -> " + m.getMenuLink());
		}
	}
}
