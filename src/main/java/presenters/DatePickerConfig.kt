package presenters

import air.ltm.Ireadarabic.ai_evaluation.AiEvaluationActivity

/**
 * The presenter of the AI evaluation screen: it holds the screen, whose context gives the request
 * its URL and token and which receives the answer and the error.
 */
class DatePickerConfig {
    lateinit var activity: AiEvaluationActivity
}
