package prayer

import com.batoulapps.adhan.CalculationMethod
import com.batoulapps.adhan.Coordinates
import com.batoulapps.adhan.PrayerTimes
import com.batoulapps.adhan.data.DateComponents
import java.time.LocalDate
import java.time.ZoneId
import java.time.chrono.HijrahDate
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * One day of the prayer-time widget's list (stored as JSON under "prayer_time_list"):
 * [timestamp] is the local start of the day in ms, the five prayers and sunrise are "HH:mm"
 * and [hijriDate] is that day in the Hijri calendar, "yyyy-MM-dd".
 */
data class PrayerTime(
  val timestamp: Long,
  val fajr: String,
  val sunrise: String,
  val dhuhr: String,
  val asr: String,
  val maghrib: String,
  val ishaa: String,
  val hijriDate: String,
) {
  companion object {
    private val HIJRI_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * The times of [day] at the given place by the Muslim World League method, in this device's
     * time zone; null on a day the sun gives none (polar day or night).
     */
    @JvmStatic
    fun forDay(latitude: Double, longitude: Double, day: LocalDate): PrayerTime? {
      val zone = ZoneId.systemDefault()
      val start = day.atStartOfDay(zone).toInstant()
      val times = PrayerTimes(Coordinates(latitude, longitude), DateComponents.from(Date.from(start)),
        CalculationMethod.MUSLIM_WORLD_LEAGUE.parameters)
      val fajr = times.fajr ?: return null
      val clock = DateTimeFormatter.ofPattern("HH:mm").withZone(zone)
      return PrayerTime(start.toEpochMilli(), clock.format(fajr.toInstant()), clock.format(times.sunrise.toInstant()),
        clock.format(times.dhuhr.toInstant()), clock.format(times.asr.toInstant()),
        clock.format(times.maghrib.toInstant()), clock.format(times.isha.toInstant()),
        HIJRI_DATE.format(HijrahDate.from(day)))
    }
  }
}
