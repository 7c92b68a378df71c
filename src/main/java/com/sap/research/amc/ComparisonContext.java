package com.sap.research.amc;

import com.sap.research.amc.similarity.Similarity;
import com.sap.research.amc.matching.core.MappingCache;
import com.sap.research.amc.matching.text.MatrixProvider;
import com.sap.research.amc.matching.text.ModelCache;
import com.sap.research.amc.matching.text.SimilarityCalculator;
import com.sap.research.amc.matching.similarity.SoftTfidfScorer;
import com.sap.research.amc.matching.similarity.TermSelector;
import com.sap.research.amc.matching.similarity.preprocess.PreprocessResources;
import com.sap.research.amc.model3.Schema2;

/**
 * Representing a comparison context.
 * The comparison context handles two schemas.
 *
 * Caches for string and element models.
 *
 *
 */
// TODO use holder for trivial singleton
public class ComparisonContext {
  private final Schema2 left;
  private final Schema2 right;

  private final PreprocessResources observer;
  private final ModelCache leftCache;
  private final ModelCache rightCache;
  private final SimilarityCalculator similarity;
  
  // TODO localize Lookup and Caching, a schema-pair has multiple element pairs of a symmetric destinct relation
  private volatile TermSelector leftLookup;
  private volatile TermSelector rightLookup;

  // Locks for indexes above
  private Object leftLookupLock = new Object();
  private Object rightLookupLock = new Object();
  
  // Index and its lock
  private SoftTfidfScorer idIndex;
  private Object indexLock = new Object();

  /** Matrix provider of this context. */
  private final MatrixProvider matrixProvider;
  private MappingCache mappingCache;

  ///////////////////////////////////////////////////////////////////
  // Schema
  ///////////////////////////////////////////////////////////////////

  public ComparisonContext(Schema2 left, Schema2 right, PreprocessResources observer) {
    assert left != null;
    assert right != null;

    // A null observer is replaced by a fresh PreprocessResources so caches and calculator never
    // see null.
    if (observer == null) {
      // TODO real libraries
      this.observer = new PreprocessResources();
    } else {
      this.observer = observer;
    }
    this.left = left;
    this.right = right;
    this.mappingCache = new MappingCache();

    // Both model caches must exist before the similarity calculator, which takes them as
    // arguments.
    this.leftCache = new ModelCache(left, this.observer, true, true);
    this.rightCache = new ModelCache(right, this.observer, true, true);

    this.matrixProvider = new MatrixProvider(this);
    // Uses left and rigth cache
    this.similarity = new SimilarityCalculator(this.leftCache, this.rightCache, this.observer);
  }

  public Schema2 getLeft() {
    return left;
  }
  public Schema2 getRight() {
    return right;
  }

  public ModelCache getLeftCache() {
    return leftCache;
  }
  public ModelCache getRightCache() {
    return rightCache;
  }

  public PreprocessResources getObserver() {
    return observer;
  }

  public Similarity getSimilarity() {
    return similarity;
  }

  // Indexes
  
  /**
   * Caching index of left hand collection. 
   */
  public TermSelector getLeftLookup() {
    // Double-checked: the second null test inside the lock stops a second selector being built.
    if (leftLookup == null) {
      synchronized(leftLookupLock) {
        if (leftLookup == null)
          leftLookup = new TermSelector(leftCache);      
      }
    }
    return leftLookup;
  }
  
  /**
   * Caching index of right hand collection. 
   */
  public TermSelector getRightLookup() {
    if (rightLookup == null) {
      synchronized(rightLookupLock) {
        if (rightLookup == null)
          rightLookup = new TermSelector(rightCache);      
      }
    }
    return rightLookup;
  }

  // Selectors
  
  public SoftTfidfScorer getIdIndex() {
    // Double-checked: the second null test inside the lock stops a second scorer being created.
    if (idIndex == null) {
      synchronized(indexLock) {
        if (idIndex == null) {
          idIndex = new SoftTfidfScorer();
        }
      }
    }
    return idIndex;
  }
  
  
  public Similarity getMatrixProvider() {
    return matrixProvider;
  }

  public MappingCache getMappingCache() {
    return mappingCache;
  }
}
