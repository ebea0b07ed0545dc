package net.evrevo.betterbuildingtools.hammer.containers;

/**
 * The slots and items an IContainerHandler works through for one container stack. No handler is
 * implemented yet, so the trace carries nothing.
 */
public class ContainerTrace {
}
