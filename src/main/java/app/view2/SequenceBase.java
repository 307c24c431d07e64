package app.view2;

import language.AbstractFlow;

/**
 * Common base class of the sequence helpers
 */
public abstract class SequenceBase extends AbstractFlow {
}
