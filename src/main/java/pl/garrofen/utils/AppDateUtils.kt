/*
 * Converts between date strings, epoch-second timestamps and java.time values, and formats them
 * for a given locale. Most output uses the locale's short date style, with an optional explicit
 * pattern. Timestamps are resolved in a named zone through parseLocalDateTime. String input is
 * parsed as ISO yyyy-MM-dd or as yyyy-MM-dd HH:mm:ss. No state is kept, and formatters are built
 * on each call.
 */
package pl.garrofen.utils

import android.content.res.Resources
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

object AppDateUtils {

    /**
     * Acts as a marker: formatDateWithTimeZone replaces it with the locale's short date style
     * rather than applying it literally.
     */
    private const val DEFAULT_PATTERN = "dd.MM.yyyy"
    const val DAY_PATTERN = "EEEE, "
    const val TIME_PATTERN = "HH:mm"
    const val LONG_DATE_PATTERN = "EEEE, d MMMM"
    const val DAY_MONTH_PATTERN = "dd.MM"
    const val DAY_NAME_DATE_PATTERN = "EEEE, dd.MM.yyyy"
    const val DEFAULT_SHORT_PATTERN = "dd.MM"
    const val DEFAULT_STRING_DATE_PATTERN = "yyyy-MM-dd"
    const val DEFAULT_STRING_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /**
     * UTC is the zone parseLocalDateTime falls back to, and its id is Z.
     */
    val DEFAULT_ZONE_OFF_SET: ZoneOffset = ZoneOffset.UTC
    val DEFAULT_ZONE_ID: String = DEFAULT_ZONE_OFF_SET.id

    fun formatDateWithTimeZone(
        timestamp: Long,
        timeZone: String,
        locale: Locale,
        pattern: String = DEFAULT_PATTERN,
    ): String {
        // Only an argument equal to DEFAULT_PATTERN selects the localized short style, so the
        // default output follows the locale's order and separators; any other pattern is applied
        // as written and throws if invalid.
        val formatter = when (pattern) {
            DEFAULT_PATTERN -> DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                .withLocale(locale)

            else -> DateTimeFormatter.ofPattern(pattern, locale).withLocale(locale)
        }
        // The timestamp is read as epoch seconds and shifted into timeZone before formatting; an
        // unknown zone id makes ZoneId.of throw.
        return parseLocalDateTime(timestamp, timeZone).format(formatter)
    }

    fun formatStringDateWithTimeZone(
        dateTimeAsString: String,
        timeZone: String,
        locale: Locale
    ): String {
        val zoneId = ZoneId.of(timeZone)
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
            .withLocale(locale)
            .withZone(zoneId)
        // Input must match yyyy-MM-dd HH:mm:ss exactly or parsing throws, and only the date part
        // reaches the output.
        val inputFormatter = DateTimeFormatter.ofPattern(DEFAULT_STRING_DATE_TIME_PATTERN)
        return parseLocalDateTimeFromString(dateTimeAsString, inputFormatter).format(formatter)
    }

    fun formatStringDateWithLocale(
        date: String,
        locale: Locale,
        pattern: String = DEFAULT_STRING_DATE_PATTERN,
    ): String {
        val parsedDate = parseLocalDateFromString(date)
        return when (pattern) {
            DEFAULT_STRING_DATE_PATTERN -> parsedDate.format(
                DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                    .withLocale(locale)
            )
            // The year is stripped from the localized short date, so order and separators still
            // follow the locale instead of a fixed dd.MM.
            DEFAULT_SHORT_PATTERN -> {
                val dateStr = parsedDate.format(
                    DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(locale))
                removeYearFromDateString(dateStr)
            }
            else -> {
                parsedDate.format(
                    DateTimeFormatter.ofPattern(pattern, locale)
                        .withLocale(locale)
                )
            }
        }
    }

    // Strips the year from a localized short date, either a four-digit year or the last separated part
    fun removeYearFromDateString(dateStr: String): String {
        val yearRegex = Regex("\\b[0-9]{4}\\b")

        val containsYear = yearRegex.containsMatchIn(dateStr)

        return if (containsYear) {
            // Removing the year can leave a doubled space or a stray separator at either end;
            // trimming them turns a value shaped dd/MM/yyyy into dd/MM and yyyy-MM-dd into MM-dd.
            val cleaned = dateStr.replace(yearRegex, "").replace("  ", " ")
            cleaned.dropWhile { ch -> ch == '/' || ch == '-' || ch == '.' || ch == ' '}
                .dropLastWhile { ch -> ch == '/' || ch == '-' || ch == '.' || ch == ' ' }
        } else {
            // With no four-digit year, whichever of slash, dash or dot occurs first is taken as
            // the separator and the last part is dropped, so dd.MM.yy becomes dd.MM; a string with
            // none of them comes back unchanged.
            val delimiterOpt = dateStr.findAnyOf(listOf("/", "-", "."))?.second
            if (delimiterOpt != null) {
                val parts = dateStr.split(delimiterOpt).toMutableList()
                if (parts.size > 1) parts.removeAt(parts.lastIndex)
                parts.joinToString(delimiterOpt)
            } else {
                dateStr
            }
        }
    }

    fun formatStringDateTimeWithLocale(dateTime: String, locale: Locale): String {
        val localDateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
            .withLocale(locale)
        // Time always uses 24-hour HH:mm, so only the date half depends on the locale.
        val localTimeFormatter = DateTimeFormatter.ofPattern(TIME_PATTERN).withLocale(locale)
        val inputFormatter = DateTimeFormatter.ofPattern(DEFAULT_STRING_DATE_TIME_PATTERN)
        val parsedDate = parseLocalDateTimeFromString(dateTime, inputFormatter)

        return "${parsedDate.format(localDateFormatter)} ${parsedDate.format(localTimeFormatter)}"
    }

    fun formatStringDateTimeToDate(dateTime: String, locale: Locale): String {
        val localDateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
            .withLocale(locale)
        val inputFormatter = DateTimeFormatter.ofPattern(DEFAULT_STRING_DATE_TIME_PATTERN)
        val parsedDate = parseLocalDateTimeFromString(dateTime, inputFormatter)

        return "${parsedDate.format(localDateFormatter)}"
    }

    fun parseLocalDateFromString(
        date: String
    ): LocalDate {
        return LocalDate.parse(date)
    }

    fun parseLocalDateFromStringDate(
        date: String
    ): LocalDate {
        return LocalDate.parse(date)
    }

    fun parseLocalDateTimeFromString(
        dateTime: String,
        pattern: DateTimeFormatter,
    ): LocalDateTime {
        return LocalDateTime.parse(dateTime, pattern)
    }

    fun formatLocalDateToStringOfPattern(
        date: LocalDate,
        locale: Locale,
        pattern: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy"),
    ): String {
        // The locale matters only for pattern letters that print text, such as day or month names.
        return date.format(pattern.withLocale(locale))
    }

    fun formatDateTimeWithTimeZone(
        timestamp: Long,
        timeZone: String,
        locale: Locale,
    ): String {
        val localDateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(locale)
        val localTimeFormatter = DateTimeFormatter.ofPattern(TIME_PATTERN).withLocale(locale)
        return "${parseLocalDateTime(timestamp, timeZone).format(localDateFormatter)} " +
               "${parseLocalDateTime(timestamp, timeZone).format(localTimeFormatter)}"
    }

    fun parseLocalDateTime(
        timestamp: Long,
        timeZone: String = DEFAULT_ZONE_ID,
    ): LocalDateTime {
        // A millisecond value passed here would be read as seconds; the result keeps the
        // wall-clock time in timeZone but drops the zone.
        return LocalDateTime.ofInstant(
            Instant.ofEpochSecond(timestamp),
            ZoneId.of(timeZone),
        )
    }

    fun parseLocalTime(
        time: String,
    ): LocalTime {
        // Expects hours and minutes split by a colon, so 08:30 gives 8 and 30; a seconds part is
        // ignored, and missing, non-numeric or out-of-range parts throw.
        val components = time.split(":")
        return LocalTime.of(components[0].toInt(), components[1].toInt())
    }

    fun formatLocalTime(localTime: LocalTime): String {
        return localTime.format(DateTimeFormatter.ofPattern(TIME_PATTERN))
    }

    fun parseLocalDate(
        timestamp: Long,
        timeZone: String,
    ): LocalDate {
        return parseLocalDateTime(timestamp, timeZone).toLocalDate()
    }

    /**
     * Unlike the other timestamp helpers, this one returns milliseconds: the string is taken as
     * wall-clock time in zoneId.
     */
    fun epochMillisFromZonedDateString(dateTime: String, zoneId: ZoneId): Long {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        return ZonedDateTime.of(LocalDateTime.parse(dateTime, formatter), zoneId)
            .toInstant()
            .toEpochMilli()
    }

    private fun getLocaleFromAppSupportLanguages(): Locale {
        // Polish, Spanish and German system languages map to themselves, and any other language
        // falls back to English.
        return with(Resources.getSystem().configuration.locale.language) {
            when (this) {
                Locale("pl").language -> Locale("pl")
                Locale("es").language -> Locale("es")
                Locale.GERMAN.language -> Locale.GERMAN
                else -> Locale.ENGLISH
            }
        }
    }
}
