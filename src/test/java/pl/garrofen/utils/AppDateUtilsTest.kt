/*
 * Checks AppDateUtils on fixed inputs: epoch seconds shown in a named zone, ISO dates in a
 * locale's short style or a given pattern, years stripped from short dates, date-times, times cut
 * to hour and minute, and a wall-clock time that falls inside a daylight-saving gap.
 */
package pl.garrofen.utils

import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class AppDateUtilsTest {

    @Test
    fun timestampsAreEpochSecondsShownInTheGivenZone() {
        // Midnight UTC is noon in Auckland (UTC+12 in January).
        assertEquals(
            "01.01.1970 12:00",
            AppDateUtils.formatDateWithTimeZone(0, "Pacific/Auckland", Locale.UK, "dd.MM.yyyy HH:mm")
        )
        // 86,400 seconds is one day after the epoch, so UTC shows 2 January. With no pattern
        // given, the UK form is day/month/year.
        assertEquals("02/01/1970", AppDateUtils.formatDateWithTimeZone(86_400, "UTC", Locale.UK))
    }

    @Test
    fun isoDatesGetTheLocaleShortStyleOrTheGivenPattern() {
        // With no pattern given, the locale's short style is used, and here it shows a four-digit
        // year.
        assertEquals("15/03/2024", AppDateUtils.formatStringDateWithLocale("2024-03-15", Locale.UK))
        assertEquals("15/03", AppDateUtils.formatStringDateWithLocale("2024-03-15", Locale.UK, AppDateUtils.DEFAULT_SHORT_PATTERN))
        // The same short pattern keeps each locale's own separator: a slash for the UK and a dot
        // for German.
        assertEquals("15.03", AppDateUtils.formatStringDateWithLocale("2024-03-15", Locale.GERMAN, AppDateUtils.DEFAULT_SHORT_PATTERN))
        // The day-name pattern puts the weekday's English name before the dotted date.
        assertEquals("Friday, 15.03.2024", AppDateUtils.formatStringDateWithLocale("2024-03-15", Locale.UK, AppDateUtils.DAY_NAME_DATE_PATTERN))
    }

    @Test
    fun theYearIsStrippedFromLocalizedShortDates() {
        // The year goes together with the separator next to it, whether it stands last, first, or
        // as two digits.
        assertEquals("15.03", AppDateUtils.removeYearFromDateString("15.03.2024"))
        assertEquals("03-15", AppDateUtils.removeYearFromDateString("2024-03-15"))
        assertEquals("3/15", AppDateUtils.removeYearFromDateString("3/15/24"))
        // A string with no year comes back unchanged.
        assertEquals("15 March", AppDateUtils.removeYearFromDateString("15 March"))
    }

    @Test
    fun dateTimesShowTheLocalizedDateAnd24HourTime() {
        // Seconds are dropped and the hour stays in 24-hour form, so 19:05:09 shows as 19:05.
        assertEquals("15/03/2024 19:05", AppDateUtils.formatStringDateTimeWithLocale("2024-03-15 19:05:09", Locale.UK))
        assertEquals("15/03/2024", AppDateUtils.formatStringDateTimeToDate("2024-03-15 19:05:09", Locale.UK))
    }

    @Test
    fun timesKeepHourAndMinuteOnly() {
        // Seconds are discarded, not rounded, so 7:30:59 gives 7:30.
        assertEquals(LocalTime.of(7, 30), AppDateUtils.parseLocalTime("7:30:59"))
        assertEquals("07:30", AppDateUtils.formatLocalTime(LocalTime.of(7, 30)))
    }

    @Test
    fun wallClockTimesInADaylightSavingGapMoveForward() {
        // 02:30 does not exist in Warsaw on 2024-03-31; it is read as 03:30 CEST, 01:30 UTC.
        assertEquals(
            Instant.parse("2024-03-31T01:30:00Z").toEpochMilli(),
            AppDateUtils.epochMillisFromZonedDateString("2024-03-31 02:30:00", ZoneId.of("Europe/Warsaw"))
        )
    }
}
