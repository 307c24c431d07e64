package dropdown

/**
 * The owner of a drop-down list that its popup reports to; a drop-down opens its popup only for
 * such an owner.
 */
interface DropDownCallback
