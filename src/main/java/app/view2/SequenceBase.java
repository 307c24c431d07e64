package app.view2;

import flow.AbstractFlow;

/**
 * Common base class of the sequence helpers
 */
public abstract class SequenceBase extends AbstractFlow {
}
