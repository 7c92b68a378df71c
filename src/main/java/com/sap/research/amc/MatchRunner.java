package com.sap.research.amc;

import com.sap.research.amc.config.AggregationStrategy;
import com.sap.research.amc.config.MatcherSettings;
import com.sap.research.amc.similarity.MatcherType2;
import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.matchers.config.DefaultConfigFactory;
import com.sap.research.amc.logging.Logger;
import com.sap.research.amc.logging.LoggerFactory;
import com.sap.research.amc.model.ModelSource;
import com.sap.research.amc.model.Settings;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executing a computation of scores.
 * Builds the similarity matrices of matcher settings through the mapping cache
 * of a context and fills them, in parallel if more than one processor is available.
 */
public class MatchRunner {


  private static Logger logger = LoggerFactory.create(MatchRunner.class);
  
  /**
   * Recursive traversal of the specified DAG.
   * Child matchers are filled first; each settings object is filled only once.
   * @param context
   * @param settings
   */
  public static void traverse(ComparisonContext context, MatcherSettings settings) {
    // One visited set is shared across the whole walk, so settings reachable by several parents
    // are built and filled once.
    Set<MatcherSettings> visited = new HashSet<MatcherSettings>();
    traverseVisited(context, settings, visited);
  }

  private static Set<MatcherSettings> traverseVisited(ComparisonContext context, MatcherSettings settings, Set<MatcherSettings> visited) {
    // Children are handled before the visited check, so a repeated node still recurses into its
    // children; only its own fill is skipped.
    if ((settings.getMatchers() != null) && (!settings.getMatchers().isEmpty())) {
      for(MatcherSettings child : settings.getMatchers()) {
        visited = traverseVisited(context, child, visited);
      }
    }
    
    if (visited.contains(settings)) {
      return visited;
    }
    // TODO identifier-matchers can be pre-identified and prioritised. -> Prebuild for idenification, as needed.

    Similarity similarity = buildMatrix(context, settings);
    
    fillMatrix(context, similarity);
    visited.add(settings);
    return visited;
  }
  
  public static void fillMatrix(ComparisonContext context, Similarity similarity) {
    // With one processor, threadCount is zero and every cell is scored on the calling thread in
    // row-major order.
    if (MatchingSettings.threadCount == 0) {
      for (int i = 0; i < context.getLeft().getElements().size(); i++) {
        for (int j = 0; j < context.getRight().getElements().size(); j++) {
          similarity.score(i, j);
        }
      }
    } else {
      // Total cells is rows times columns; for example 3 rows and 4 columns give 12 cells, indices
      // 0 to 11.
      int rows = context.getLeft().getElements().size();
      int columns = context.getRight().getElements().size();
  
      CellCursor cursor = new CellCursor(rows, columns, similarity);
      Thread[] threads = new Thread[MatchingSettings.threadCount];
      for (int i = 0; i < MatchingSettings.threadCount; i++) {
        CellWorker worker = new CellWorker(cursor);
        Thread t = new Thread(worker);
        t.start();
        threads[i] = t;
      }
      // TODO wait by latch..
      while(cursor.nextCell());
      // Joining ensures every cell has been scored before the matrix is used or marked visited.
      for (Thread t : threads) {
        try {
          t.join();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public static Similarity buildMatrix(ComparisonContext context, MatcherSettings settings) {
    return context.getMappingCache().lookup(context, settings);
  }

  public static MatcherSettings buildSelection(List<MatcherType2> matcherTypes) {
    // The selection's aggregation child averages the scores of every requested matcher type.
    MatcherSettings selection = DefaultConfigFactory.getInstance().createConfig(MatcherType2.SELECTION);
    MatcherSettings aggregation = selection.addSubMatcher(MatcherType2.AGGREGATION);
    aggregation.getAggregation().setStrategy(AggregationStrategy.COM_AGG_SIMAVERAGE);
    for (MatcherType2 matcherType: matcherTypes) {
      aggregation.addSubMatcher(matcherType);
    }
    return selection;
  }

  public static ModelSource computeResult(ComparisonContext context, MatcherSettings settings) {
    return mapResult(context, buildMatrix(context, settings));
  }
  
  /**
   * Maps the similarity of both schemas into a result mapping.
   */
  public static ModelSource mapResult(ComparisonContext context, Similarity similarity) {
    // The returned map is initialised with both schemas' elements and the given similarity before
    // logging.
    ModelSource map = Settings.DEFAULT.createMapping();
    map.init(
      context.getLeft(),
      context.getLeft().getElements(),
      context.getRight(), 
      context.getRight().getElements(),
      similarity
    );

    if (MatchRunner.logger.isEnabled()) {
      MatchRunner.logger.log("Result mapping");
      MatchRunner.logger.log(map.toString());
    }
    return map;
  }  
  
  /** Cursor shared by the CellWorker threads. */
  private static class CellCursor {
    private final AtomicInteger counter;
    private final int columns;
    private final int total;
    private final Similarity similarity;

    public CellCursor(int rows, int columns, Similarity similarity) {
      this.columns = columns;
      this.total = rows * columns;
      this.similarity = similarity;
      this.counter = new AtomicInteger(0);
    }

    /**
     * Moves on to the next position.
     * @return false, if the matrix is completely processed
     */
    public boolean nextCell() {
      // getAndIncrement hands each index to exactly one thread; indices past total end the loop.
      int counterReal = counter.getAndIncrement();
      if (counterReal >= total) {
        return false;
      }
      int row, column;
      
      // Index to cell: with 4 columns, index 9 is row 2, column 1.
      row = counterReal / columns;
      column= counterReal % columns;
      // TODO Store data around
      this.similarity.score(row, column);
      return true;
    }

  }

  private static class CellWorker implements Runnable {
    private final CellCursor cursor;

    public CellWorker(CellCursor cursor) {
      this.cursor = cursor;
    }

    @Override
    public void run() {
      while(cursor.nextCell());
    }
  }
}
