package app.listeners

/** The screen that a plan list reports the chosen plan to. */
interface PlanSelectionListener
