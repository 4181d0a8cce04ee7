/*
 * Tests UserManager's login check, loading, adding, updating and searching of users. newUser()
 * builds an OPERATOR whose password is "pw-" followed by its id and who holds the shared role set
 * up in start(), so the three-argument form needs start() to have run. Each test adds its own user
 * ids, because the users persist across tests.
 */
package com.zaldetor.business;

import static com.zaldetor.Expect.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldetor.TomcatHost;
import com.zaldetor.enums.Status;
import com.zaldetor.model.Role;
import com.zaldetor.model.User;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class UserManagerTest {

	/**
	 * One year ahead (365 days in ms), so these accounts are not expired; the expiry case passes a
	 * past date instead.
	 */
	static final Date NEXT_YEAR = new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000);

	/**
	 * Set in start() and handed to newUser; RoleManagerTest also unassigns it from a user here.
	 */
	static Role role;

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
		// Goes through RoleManagerTest.role, which stores the role and returns it with its id, so
		// users can then reference it.
		role = RoleManagerTest.role("USERS_ROLE");
	}

	static User newUser(String id, Status status, Date endDate) {
		return newUser(id, status, endDate, role);
	}

	static User newUser(String id, Status status, Date endDate, Role role) {
		User user = new User();
		user.setId(id);
		user.setName("Name of " + id);
		// The login tests depend on this pattern: user x logs in with "pw-x".
		user.setPassword("pw-" + id);
		user.setType("OPERATOR");
		user.setGroup("OPS");
		user.setAcsCode("ACS1");
		user.setStatus(status);
		user.setEndDate(endDate);
		user.setCreateBy("admin");
		List<Role> roles = new ArrayList<Role>();
		roles.add(role);
		user.setRoleList(roles);
		return user;
	}

	@Test
	public void logsInOnlyWithTheRightPasswordOnAnActiveAccount() throws Exception {
		UserManager um = UserManager.getInstance();
		assertTrue(um.addUser(newUser("login1", Status.ACTIVE, NEXT_YEAR)));
		// The login id matches regardless of case: "LOGIN1" finds login1.
		assertTrue(um.isValidUser("LOGIN1", "pw-login1"));
		// A wrong password and an unknown user produce the same error key.
		assertFails("errors.logon.invalidCredentials", () -> um.isValidUser("login1", "wrong"));
		assertFails("errors.logon.invalidCredentials", () -> um.isValidUser("nobody", "pw"));
		// A blank id fails as credentialsRequired, not invalidCredentials.
		assertFails("errors.logon.credentialsRequired", () -> um.isValidUser(" ", "pw-login1"));

		assertTrue(um.addUser(newUser("inactive1", Status.INACTIVE, NEXT_YEAR)));
		assertFails("errors.logon.accountInactive", () -> um.isValidUser("inactive1", "pw-inactive1"));
		assertTrue(um.addUser(newUser("expired1", Status.ACTIVE, Date.valueOf("2020-01-01"))));
		// An ACTIVE status with an end date in the past is refused with the same key as an
		// INACTIVE account.
		assertFails("errors.logon.accountInactive", () -> um.isValidUser("expired1", "pw-expired1"));
	}

	@Test
	public void loadsAUserWithRolesAndTheDecryptedPassword() throws Exception {
		UserManager um = UserManager.getInstance();
		um.addUser(newUser("load1", Status.ACTIVE, NEXT_YEAR));
		User user = um.getUser("load1");
		// getUser returns the password in clear, equal to the value given to addUser.
		assertEquals("pw-load1", user.getPassword());
		assertEquals(Status.ACTIVE, user.getStatus());
		assertEquals(1, user.getRoleList().size());
		assertEquals("USERS_ROLE", user.getRoleList().get(0).getName());
		assertFails("errors.invalid.user", () -> um.getUser("nobody"));
	}

	@Test
	public void refusesABlankUserBeforeAnyConnection() throws Exception {
		UserManager um = UserManager.getInstance();
		assertFails("errors.missing.userid", () -> um.getUser(" "));
		// Both blank-id cases are refused with their own error keys, and neither one is a
		// connection error.
		assertFails("errors.missing.parameters", () -> um.addUser(newUser(" ", Status.ACTIVE, NEXT_YEAR)));
	}

	@Test
	public void updatesAndSearchesUsers() throws Exception {
		UserManager um = UserManager.getInstance();
		assertTrue(um.addUser(newUser("upd1", Status.ACTIVE, NEXT_YEAR)));
		// Ids clash regardless of case: UPD1 duplicates upd1.
		assertFails("errors.user.already.exist", () -> um.addUser(newUser("UPD1", Status.ACTIVE, NEXT_YEAR)));

		User user = um.getUser("upd1");
		user.setId("upd1");
		user.setName("Renamed");
		user.setPassword("newpw");
		user.setUpdatedBy("admin");
		assertTrue(um.updateUser(user));
		assertTrue(um.isValidUser("upd1", "newpw"));

		User criteria = new User();
		// The name criterion is a partial match that ignores case: "renam" finds "Renamed".
		criteria.setName("renam");
		List<User> found = um.getSearchUsers(criteria);
		assertEquals(1, found.size());
		// The id comes back in upper case, although it was added as "upd1".
		assertEquals("UPD1", found.get(0).getId());
	}

	@Test
	public void updatesAUserWhoseRolesWereAllUnassigned() throws Exception {
		UserManager um = UserManager.getInstance();
		assertTrue(um.addUser(newUser("norole1", Status.ACTIVE, NEXT_YEAR)));
		User user = um.getUser("norole1");
		assertTrue(RoleManager.getInstance().unassignRole(role, new long[] { user.getSerialNo() }, RoleManagerTest.admin()));

		user = um.getUser("norole1");
		// Once the last role is unassigned, the role list is empty but not null, so the add on the
		// next line works.
		assertTrue(user.getRoleList().isEmpty());
		user.getRoleList().add(role);
		user.setUpdatedBy("admin");
		// An update can restore roles for a user who had none.
		assertTrue(um.updateUser(user));
		assertEquals(1, um.getUser("norole1").getRoleList().size());
	}
}
