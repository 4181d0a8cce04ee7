package com.zaldetor.business;

import com.zaldetor.model.Role;
import com.zaldetor.model.User;

import java.util.List;

public class RoleManagerTest {

	static User admin() {
		User admin = new User();
		admin.setId("admin");
		admin.setType("ADMINISTRATOR");
		return admin;
	}

	/** Adds a role through RoleManager and returns it as stored. */
	static Role role(String name) throws Exception {
		Role role = new Role();
		role.setName(name);
		role.setDescription(name + " description");
		RoleManager.getInstance().addRole(role, admin());
		Role search = new Role();
		search.setName(name);
		List<Role> found = RoleManager.getInstance().getSearchRoles(search, admin());
		return found.get(0);
	}
}
