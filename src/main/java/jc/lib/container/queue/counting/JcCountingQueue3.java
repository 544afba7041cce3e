package jc.lib.container.queue.counting;

/**
 * Generic class with no fields or methods beyond Object's.
 */
public class JcCountingQueue3<T> {}
