/*
 * Tests RoleManager's add, search, update, read and assignment calls, each of which takes the
 * acting user as a parameter. admin() builds a user of type ADMINISTRATOR, and the refused calls
 * use an OPERATOR. role() is shared with UserManagerTest, so roles added here are also what users
 * are created with.
 */
package com.zaldetor.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.enums.Status;
import com.zaldetor.model.Role;
import com.zaldetor.model.User;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class RoleManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	/**
	 * The user type decides the privilege checks below: ADMINISTRATOR passes, while OPERATOR gets
	 * errors.insufficient.previleges.
	 */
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
		// The name search brings back the stored role with its generated id; get(0) fails with an
		// exception if nothing was stored.
		List<Role> found = RoleManager.getInstance().getSearchRoles(search, admin());
		return found.get(0);
	}

	@Test
	public void maintainsRolesAsAnAdministratorOnly() throws Exception {
		RoleManager rm = RoleManager.getInstance();
		Role role = role("AUDITOR");
		// The duplicate check ignores case, so "auditor" clashes with "AUDITOR".
		assertFails("errors.duplicateRecord", () -> role("auditor"));
		role.setDescription("Reads the audit trail");
		assertTrue(rm.updateRole(role, admin()));
		assertEquals("Reads the audit trail", rm.getRole(role.getId(), admin()).getDescription());
		assertTrue(rm.getAllRoles(admin()).stream().anyMatch(r -> r.getName().equals("AUDITOR")));

		User clerk = new User();
		clerk.setId("clerk");
		clerk.setType("OPERATOR");
		// Read and update calls check the privileges, not just add.
		assertFails("errors.insufficient.previleges", () -> rm.updateRole(role, clerk));
		assertFails("errors.insufficient.previleges", () -> rm.getRole(role.getId(), clerk));
		Role other = new Role();
		other.setName("OTHER");
		other.setDescription("other");
		assertFails("errors.insufficient.previleges", () -> rm.addRole(other, clerk));
		role.setId(99999);
		// Id 99999 matches no stored role, so the update is refused as wrongRecord.
		assertFails("errors.wrongRecord", () -> rm.updateRole(role, admin()));
	}

	@Test
	public void assignsAndUnassignsARoleToUsers() throws Exception {
		RoleManager rm = RoleManager.getInstance();
		// The user starts out with the role FIRST, so after one more role is assigned they hold 2,
		// and unassigning brings them back to 1.
		UserManager.getInstance().addUser(UserManagerTest.newUser("assign1", Status.ACTIVE, UserManagerTest.NEXT_YEAR, role("FIRST")));
		long sno = UserManager.getInstance().getUser("assign1").getSerialNo();
		Role role = role("ASSIGNED");

		assertTrue(rm.assignRole(role, new long[] { sno }, admin()));
		List<Role> roles = rm.getRolesByUser(sno);
		assertEquals(2, roles.size());
		assertTrue(roles.stream().anyMatch(r -> r.getId() == role.getId()));

		assertTrue(rm.unassignRole(role, new long[] { sno }, admin()));
		assertEquals(1, rm.getRolesByUser(sno).size());
		// An empty array of serial numbers is rejected as missing parameters.
		assertFails("errors.missing.parameters", () -> rm.assignRole(role, new long[0], admin()));
	}
}
