/*
 * Describes one day's opening: the day name and index, a description, a list of hour strings, an
 * opened flag and a status. Setters return this, so a day can be built in one chained expression,
 * and the strings and list that are never set stay null.
 */
package com.cynotia.myrenault.model.ui.booking;

import java.io.Serializable;
import java.util.List;

public class OpenDayHours implements Serializable
{

        private String       day;
        /**
         * Defaults to 0 when not set, so an unset index cannot be told apart from an index of 0.
         */
        private int          dayIndex;
        private String       description;
        /**
         * The list is kept as passed, so later changes to the caller's list show up here.
         */
        private List<String> hours;
        /**
         * Defaults to false, so a day reads as closed until setOpened(true) is called.
         */
        private boolean      opened;
        private String       status;

        public String getDay()
        {
                return day;
        }

        public OpenDayHours setDay(String day)
        {
                this.day = day;
                return this;
        }

        public int getDayIndex()
        {
                return dayIndex;
        }

        public OpenDayHours setDayIndex(int dayIndex)
        {
                this.dayIndex = dayIndex;
                return this;
        }

        public String getDescription()
        {
                return description;
        }

        public OpenDayHours setDescription(String description)
        {
                this.description = description;
                return this;
        }

        public List<String> getHours()
        {
                return hours;
        }

        public OpenDayHours setHours(List<String> hours)
        {
                this.hours = hours;
                return this;
        }

        public boolean isOpened()
        {
                return opened;
        }

        public OpenDayHours setOpened(boolean opened)
        {
                this.opened = opened;
                return this;
        }

        public String getStatus()
        {
                return status;
        }

        public OpenDayHours setStatus(String status)
        {
                this.status = status;
                return this;
        }
}
