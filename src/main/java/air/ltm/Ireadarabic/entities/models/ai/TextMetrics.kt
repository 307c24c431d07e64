/*
 * Carries the result of checking a reading against its passage: counts, accuracy and a
 * transcription, all nullable and mutable, with each misread word listed as a WrongWord.
 */
package air.ltm.Ireadarabic.entities.models.ai

class TextMetrics(
    var accuracy: Double?,
    var accuracy_color: String?,
    var accuracy_text: String?,
    var analysis_method: String?,
    var expected_words_count: Int?,
    var num_sentences: Int?,
    var num_wrong_words: Int?,
    var potential_errors_found: Int?,
    var reading_passage: String?,
    var total_words: Int?,
    var transcription: String?,
    var wrong_words: List<WrongWord> = emptyList()
) {
    class WrongWord(
        var index: Int?,
        var word: String?
    )
}
