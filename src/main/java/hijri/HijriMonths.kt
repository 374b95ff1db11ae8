package hijri

/** The months of the Hijri calendar, 1 (Muharram) to 12 (Dhu al-Hijjah). */
object HijriMonths {
  private val NAMES = arrayOf(
    "Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Thani", "Jumada al-Ula", "Jumada al-Akhirah",
    "Rajab", "Shaban", "Ramadan", "Shawwal", "Dhu al-Qadah", "Dhu al-Hijjah",
  )

  fun monthName(month: Int): String = NAMES[month - 1]
}
