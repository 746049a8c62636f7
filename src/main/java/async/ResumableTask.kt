package async

/**
 * A suspended call waiting for its answer: [resumeWith] takes the response, or a failure made by
 * results.ResultUtils.createFailure.
 */
interface ResumableTask {
    fun resumeWith(result: Any?)
}
