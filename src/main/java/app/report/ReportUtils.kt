package app.report

/** Shapes ad-event reports for the backend's log upload (GlobalApi.sendLog). */
object ReportUtils {

    /** The batch that holds this one report. */
    fun toList(report: Map<String, Any?>): List<Map<String, Any?>> = listOf(report)
}
