/*
 * Checks DataBaseHelper on the Robolectric application: each JSON table getter returns the latest
 * object inserted, some deletes empty their table, and virtual assistant messages are stored and
 * read back per user. check runs one insert, get and optional delete round on a table; add stores
 * one assistant message with fixed values apart from the user, type and text.
 */
package com.zenbetra.social.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenbetra.social.been.VirtualAssistantDataHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    /**
     * check's first assertion needs every table empty when a test starts.
     */
    private final DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Expects null first, then after inserting rows 1 and 2 expects row 2, so the latest insert
     * wins; a null delete skips the emptying step.
     */
    private void check(Consumer<JSONObject> insert, Supplier<JSONObject> get, Runnable delete) throws Exception {
        assertNull(get.get());
        insert.accept(new JSONObject().put("row", 1));
        insert.accept(new JSONObject().put("row", 2));
        assertEquals(2, get.get().getInt("row"));
        if (delete != null) {
            delete.run();
            assertNull(get.get());
        }
    }

    @Test
    public void eachTableKeepsItsLastJson() throws Exception {
        check(db::insertSideBarJson, db::getSideBarDataJSON, null);
        check(db::insertCommitteeDataJson, db::getCommitteMemberJSON, null);
        check(db::insertSponsorDataJson, db::getSponsorsJSON, null);
        check(db::insertScheduleDataJson, db::getScheduleJSON, db::deleteSchedule);
        check(db::insertMyScheduleDataJson, db::getMyScheduleJSON, db::deleteMySchedule);
        check(db::insertAttendeeDateJson_839, db::getAttendeeDataJSON_839, db::deleteAttendee_839);
        check(db::insertEventListJSON, db::getEventListJson, db::deleteEventList);

        // getSpeakerString returns the stored JSON as raw text, null when nothing is stored.
        assertNull(db.getSpeakerString());
        check(db::insertSpekaerDataJson, db::getSpeakerJSON, null);
        assertEquals("{\"row\":2}", db.getSpeakerString());
        db.deleteSpeaker();
        assertNull(db.getSpeakerString());

        assertEquals(0, db.getEventInforRowCount());
        check(db::insertEventDetailJson, db::getEventDataJSON, null);
        // Two rows are counted although the getter returns only the last, so both inserts are kept
        // as rows.
        assertEquals(2, db.getEventInforRowCount());
        db.deleteEventInfo();
        assertEquals(0, db.getEventInforRowCount());

        check(db::insertAttendeeDataJson, db::getAttendeeDataJSON, null);
        // The attendee table likewise keeps both inserted rows.
        assertEquals(2, db.getProfilesCount());
        db.deleteAttendee();
        assertEquals(0, db.getProfilesCount());
    }

    private void add(String userId, int type, String msg) {
        VirtualAssistantDataHelper data = new VirtualAssistantDataHelper();
        data.setUser_id(userId);
        data.setContent_type(type);
        data.setMsg(msg);
        data.setState("sent");
        data.setTime("10:30");
        data.setSender("user");
        data.setHeight("40");
        data.setWidth("120");
        data.setIs_html("0");
        db.addVirtualAssistantData(data);
    }

    @Test
    public void assistantMessagesPerUser() {
        add("2", 1, "hello");
        add("3", 2, "hi");
        add("2", 3, "where is the venue?");
        // The count spans all users: three messages in total.
        assertEquals(3, db.getProfilesCountVirtualAssistant());

        List<VirtualAssistantDataHelper> aarav = db.getVirtualAssistant("2");
        assertEquals(2, aarav.size());
        VirtualAssistantDataHelper last = aarav.get(1);
        // Ids follow insertion order across all users: the third message added gets id 3, and the
        // user's list keeps that order.
        assertEquals(3, last.getId());
        assertEquals(3, last.getContent_type());
        assertEquals("where is the venue?", last.getMsg());
        // All remaining fields are checked at once as one joined string.
        assertEquals("sent|10:30|user|40|120|2|0", last.getState() + "|" + last.getTime() + "|" + last.getSender()
                + "|" + last.getHeight() + "|" + last.getWidth() + "|" + last.getUser_id() + "|" + last.getIs_html());
        assertEquals("hi", db.getVirtualAssistant("3").get(0).getMsg());
        // A null user gives an empty list, not null.
        assertTrue(db.getVirtualAssistant(null).isEmpty());

        // Removing assistant data empties the table for every user.
        db.removeAssitantData();
        assertEquals(0, db.getProfilesCountVirtualAssistant());
        assertTrue(db.getVirtualAssistant("2").isEmpty());
    }
}
