package jc.lib.container.queue.counting;

import jc.lib.lang.lambdas.JcULambda;

/**
 * Erweitert JcCountingQueueIf mit einem ValueEvaluator, der selbst den Wert
 * eines Elements ermittelt. Die add-Methode fügt ein Element dann mittels des Evaluators hinzu
 */
public interface JcCountingQueueIf2 <T> extends JcCountingQueueIf<T>{

	long getCapacity(boolean pBlock); // pBlock ob auf eine blockende queue gewartet werden soll oder in capacity (unblocking)

    void setValueEvaluator(JcULambda.JcLambda_TrLong<T> pEvaluator);
    JcULambda.JcLambda_TrLong<T> getValueEvaluator(); 

    /**
     * Unlike add(long, T), this takes no weight argument. Per the interface doc, the weight comes
     * from the value evaluator.
     */
    void add(T pItem) throws IllegalStateException, InterruptedException;

}
