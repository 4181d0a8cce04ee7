/*
 * Tests the review that checkers carry out over verified groups, using the stats table and query
 * helpers shared with the verification tests. A checker moves to the next or previous group,
 * submits a decision and comment, and may skip groups and come back to them later. A lock follows
 * the group that is open, so another checker is refused that group until its locks are released.
 */
package com.zaldetor.grouping.business;

import static com.zaldetor.grouping.business.GroupVerificationManagerTest.COLUMNS;
import static com.zaldetor.Expect.assertFails;
import static com.zaldetor.grouping.business.GroupVerificationManagerTest.groups;
import static com.zaldetor.grouping.business.GroupVerificationManagerTest.locks;
import static com.zaldetor.grouping.business.GroupVerificationManagerTest.query;
import static com.zaldetor.grouping.business.GroupVerificationManagerTest.rows;
import static com.zaldetor.grouping.business.GroupVerificationManagerTest.statsTable;
import static org.junit.Assert.assertEquals;

import com.zaldetor.TomcatHost;
import com.zaldetor.grouping.common.dto.GroupDTO;
import com.zaldetor.grouping.common.dto.StatisticsDTO;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class GroupReviewManagerTest {

	/**
	 * One shared manager instance serves both tests.
	 */
	static final GroupReviewManager RM = GroupReviewManager.getInstance();

	/**
	 * The stats tables built here carry a verifier and a group type next to each record.
	 */
	static final String VERIFIED = "GRP_NO,UNIQUE_ID,MATCH_STATUS,VERIFIED_BY,GROUP_TYPE";

	@BeforeClass
	public static void start() throws Exception {
		TomcatHost.start();
	}

	@Test
	public void checkersReviewVerifiedGroupsUnderLocks() throws Exception {
		// Groups 10 and 30 are of type 2 and group 20 of type 1; group 40 was never verified.
		String t = statsTable(911, VERIFIED, "(10,101,'Y','maker','2')", "(10,102,'Y','maker','2')", "(20,201,'N','maker','1')",
				"(30,301,'Y','maker','2')", "(40,401,NULL,NULL,NULL)");
		String q = query(t);
		assertEquals("10:101,102", groups(RM.getNextReviewGroupDetails(-1, -1, "checker", false, q, t, COLUMNS, "UNIQUE_ID", 0)));
		// Opening a group locks it for the checker who opened it.
		assertEquals("10 checker", locks(t));
		RM.submitReviews(10, t, "checker", "N", "fine");
		assertEquals("20:201", groups(RM.getNextReviewGroupDetails(10, -1, "checker", false, q, t, COLUMNS, "UNIQUE_ID", 0)));
		RM.submitReviews(20, t, "checker", "Y", "not one person");
		// Asking for type 2 after group 20 gives group 30.
		assertEquals("30:301", groups(RM.getNextReviewGroupDetails(20, 2, "checker", false, q, t, COLUMNS, "UNIQUE_ID", 0)));
		List<GroupDTO> previous = RM.getPreviousReviewGroupDetails(30, -1, "checker", false, q, t, COLUMNS, "UNIQUE_ID", 0);
		assertEquals("20:201 Y not one person checker", groups(previous) + " " + previous.get(0).getReviewDecision() + " "
				+ previous.get(0).getReviewComment() + " " + previous.get(0).getReviewedBy());
		// The lock moved from group 10 to group 20, the group now open.
		assertEquals("20 checker", locks(t));
		// A sort order of 1 on UNIQUE_ID puts 102 before 101.
		assertEquals("10:102,101", groups(RM.getSortedGroup(10, "UNIQUE_ID", 1, q, t, COLUMNS)));

		// the approved count: groups sent back ('Y') come back for review once reverified
		StatisticsDTO all = RM.getReviewStatsDetails(t, -1);
		// Of the four groups, only 10 counts as approved; 20 was sent back with Y, and 30 and 40
		// are still open.
		assertEquals("4 1 3", all.getTotalGroups() + " " + all.getVerifiedGroups() + " " + all.getUnVerifiedGroups());
		StatisticsDTO intact = RM.getReviewStatsDetails(t, 2);
		// Type 2 leaves groups 10 and 30, with only 10 approved.
		assertEquals("2 1 1", intact.getTotalGroups() + " " + intact.getVerifiedGroups() + " " + intact.getUnVerifiedGroups());

		// checker2 now holds the lock on group 30.
		assertEquals("30:301", groups(RM.getGroup(30, "checker2", q, t, COLUMNS, "UNIQUE_ID", 0)));
		assertFails("errors.realignment.requested.lockedByOther", () -> RM.getGroup(30, "checker", q, t, COLUMNS, "UNIQUE_ID", 0));
		// Group 10 is refused with errors.group.notVerified, and group 99, which does not exist,
		// with the invalid message.
		assertFails("errors.group.notVerified", () -> RM.getGroup(10, "checker", q, t, COLUMNS, "UNIQUE_ID", 0));
		assertFails("errors.realignment.requested.invalid", () -> RM.getGroup(99, "checker", q, t, COLUMNS, "UNIQUE_ID", 0));
		// While checker2 holds group 30, checker cannot move on.
		assertFails("error.reviews.lockedGroups.others", () -> RM.getNextReviewGroupDetails(20, -1, "checker", false, q, t, COLUMNS, "UNIQUE_ID", 0));
		RM.releaseUserLocks("checker2", t);
		assertEquals("30:301", groups(RM.getNextReviewGroupDetails(20, -1, "checker", false, q, t, COLUMNS, "UNIQUE_ID", 0)));
		RM.submitReviews(30, t, "checker", "N", null);
		// Group 40 is never offered, so once 30 is reviewed nothing is left.
		assertFails("error.reviews.completed", () -> RM.getNextReviewGroupDetails(30, -1, "checker", false, q, t, COLUMNS, "UNIQUE_ID", 0));
		assertFails("error.reviews.noPreviousReviewGroups", () -> RM.getPreviousReviewGroupDetails(10, -1, "checker", false, q, t, COLUMNS, "UNIQUE_ID", 0));
		RM.releaseUserLocks("checker", t);
		// Releasing the checker's locks leaves no locked group.
		assertEquals("", locks(t));
	}

	@Test
	public void checkersSkipGroupsAndComeBackToThem() throws Exception {
		// Groups 10 and 15 are of type 2, and group 20 is of type 1.
		String t = statsTable(912, VERIFIED, "(10,101,'Y','maker','2')", "(15,151,'Y','maker','2')", "(20,201,'N','maker','1')");
		String q = query(t);
		assertEquals("10:101", groups(RM.getNextReviewGroupDetails(-1, -1, "checker", false, q, t, COLUMNS, "UNIQUE_ID", 0)));
		// the next group is taken from the group type asked for
		assertEquals("20:201", groups(RM.skipGroup(10, "checker", q, t, COLUMNS, "UNIQUE_ID", 0, 1)));
		// A skip records the checker and clears the lock on the group.
		assertEquals("checker null", rows("SELECT SKIPPED_BY_CHECKER, IS_LOCKED FROM " + t + " WHERE GRP_NO=10"));
		// A type of -1 takes any type, so after group 20 comes group 15.
		assertEquals("15:151", groups(RM.skipGroup(20, "checker", q, t, COLUMNS, "UNIQUE_ID", 0, -1)));
		assertFails("error.reviews.completed", () -> RM.skipGroup(15, "checker", q, t, COLUMNS, "UNIQUE_ID", 0, -1));
		// Skipping does not lock the group that comes next.
		assertEquals("", locks(t));

		// Skipped groups come back in group order, starting from -1.
		assertEquals("10:101", groups(RM.getNextSkippedGroupDetails("checker", q, t, -1, COLUMNS, "UNIQUE_ID", 0)));
		RM.submitReviews(10, t, "checker", "N", null);
		assertEquals("15:151", groups(RM.getNextSkippedGroupDetails("checker", q, t, 10, COLUMNS, "UNIQUE_ID", 0)));
		RM.submitReviews(15, t, "checker", "Y", "split");
		assertEquals("20:201", groups(RM.getNextSkippedGroupDetails("checker", q, t, 15, COLUMNS, "UNIQUE_ID", 0)));
		RM.submitReviews(20, t, "checker", "N", null);
		assertFails("error.skippedGroups.completed", () -> RM.getNextSkippedGroupDetails("checker", q, t, 20, COLUMNS, "UNIQUE_ID", 0));
		// Going back from 20 gives 15 and locks it for the checker.
		assertEquals("15:151", groups(RM.getPreviousSkippedGroupDetails("checker", q, t, 20, COLUMNS, "UNIQUE_ID", 0)));
		assertEquals("15 checker", locks(t));
		assertFails("error.skippedGroups.noPreviousGroups", () -> RM.getPreviousSkippedGroupDetails("checker", q, t, 10, COLUMNS, "UNIQUE_ID", 0));
	}
}
