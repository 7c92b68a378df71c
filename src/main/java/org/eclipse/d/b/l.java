/*
 * Routes a model object to a type-specific handler method by its integer class id and returns the
 * first non-null handler result. The id-taking method casts the object to the class for that id.
 * It then calls that class's handler, then the handlers of the listed supertypes in a fixed order,
 * and finally the catch-all handler for the base object type. Every handler here returns null, so
 * a subclass overrides only the handlers it needs, and the rest pass control down the chain. A
 * static field, filled lazily by the constructor, holds the single instance that the boolean check
 * compares against.
 */
package org.eclipse.d.b;

import org.eclipse.a.b.d.N;
import org.eclipse.a.b.n;
import org.eclipse.d.A;
import org.eclipse.d.B;
import org.eclipse.d.D;
import org.eclipse.d.E;
import org.eclipse.d.G;
import org.eclipse.d.H;
import org.eclipse.d.I;
import org.eclipse.d.J;
import org.eclipse.d.K;
import org.eclipse.d.L;
import org.eclipse.d.M;
import org.eclipse.d.O;
import org.eclipse.d.P;
import org.eclipse.d.Q;
import org.eclipse.d.R;
import org.eclipse.d.S;
import org.eclipse.d.U;
import org.eclipse.d.W;
import org.eclipse.d.X;
import org.eclipse.d.Z;
import org.eclipse.d.aA;
import org.eclipse.d.aa;
import org.eclipse.d.ab;
import org.eclipse.d.ac;
import org.eclipse.d.ad;
import org.eclipse.d.ah;
import org.eclipse.d.ai;
import org.eclipse.d.aj;
import org.eclipse.d.ak;
import org.eclipse.d.al;
import org.eclipse.d.am;
import org.eclipse.d.an;
import org.eclipse.d.ao;
import org.eclipse.d.ap;
import org.eclipse.d.ar;
import org.eclipse.d.at;
import org.eclipse.d.au_2;
import org.eclipse.d.av;
import org.eclipse.d.ay;
import org.eclipse.d.az;
import org.eclipse.d.b_2;
import org.eclipse.d.i;
import org.eclipse.d.o;
import org.eclipse.d.p;
import org.eclipse.d.t;
import org.eclipse.d.w;
import org.eclipse.d.x;
import org.eclipse.d.y;

/**
 * Generic over the result type T that every handler returns, and null is reserved to mean "not
 * handled, keep going". Because the type parameter is named T, the model class of that name must
 * be written fully qualified as org.eclipse.d.T. For the same kind of reason, org.eclipse.d.N is
 * qualified to keep it apart from the imported superclass N, and org.eclipse.d.l is qualified to
 * keep it apart from this class l.
 */
public class l<T> extends N<T>
{
    /**
     * Static, so one value is shared by every instance of this class and its subclasses. It is
     * written only by the constructor and read by the boolean check below.
     */
    protected static aa a;

  /**
   * The first instance created copies aa.a into the shared field, and every later construction
   * leaves that value as it is.
   */
  public l()
  {
    // Guards the assignment so the field is filled at most once while it stays non-null.
    if (a == null)
    {
      a = aa.a;
    }
  }

  // True when the given object is the model instance this switch handles
  protected boolean a(n object)
  {
    // Compares references with ==, not equals, so only the exact object held in the shared field
    // gives true. An equal but distinct object gives false, and so does null while the field is
    // set.
    if (object == a)
    {
      return true;
    }

    return false;
  }

  // Tries the case for the class with the given id, then the cases of its supertypes, until one returns non-null
  protected T a(int classifierID, org.eclipse.a.b.l eObject)
  {
    // The caller must pass the id that matches the runtime class of eObject. Each case casts
    // without checking, so a mismatched id throws ClassCastException on the cast instead of
    // returning null.
    switch (classifierID)
    {
      // Worked trace for id 0. Suppose a subclass overrides only the an handler. Then the a_2, m
      // and aj handlers return null, the an handler's value is returned, and the o and base
      // handlers are never called.
      case 0:
      {
        org.eclipse.d.a_2 element = (org.eclipse.d.a_2)eObject;
        // The static type of element selects the overload, so this call reaches the a_2 handler.
        // Each later call uses an explicit cast to pick a supertype's handler, and without that
        // cast the same a_2 handler would run again.
        T result = a(element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((aj)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((o)element);
        // The last step in every chain. eObject's declared type is org.eclipse.a.b.l, so this
        // reaches the catch-all handler at the end of the class.
        if (result == null) result = a(eObject);
        return result;
      }
      // The order of the chain sets precedence. For a b_2 object, an override of the A handler
      // wins over overrides of the an, U, m or o handlers, because A is tried first.
      case 1:
      {
        b_2 element = (b_2)eObject;
        T result = a(element);
        if (result == null) result = a((A)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((U)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 2:
      {
        org.eclipse.d.c element = (org.eclipse.d.c)eObject;
        T result = a(element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // Type d has the longest kind of chain, with eight handlers before the catch-all. If a
      // subclass overrides both the ah and c handlers, a d object gets the ah result, and the c
      // handler is reached only if ah returns null.
      case 3:
      {
        org.eclipse.d.d element = (org.eclipse.d.d)eObject;
        T result = a(element);
        if (result == null) result = a((ah)element);
        if (result == null) result = a((org.eclipse.d.c)element);
        if (result == null) result = a((U)element);
        if (result == null) result = a((aj)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 4:
      {
        org.eclipse.d.e element = (org.eclipse.d.e)eObject;
        T result = a(element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((org.eclipse.d.c)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 5:
      {
        org.eclipse.d.g element = (org.eclipse.d.g)eObject;
        T result = a(element);
        if (result == null) result = a((E)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // Same chain shape as case 5: own handler, then E, y, m, o, then the catch-all.
      case 6:
      {
        i element = (i)eObject;
        T result = a(element);
        if (result == null) result = a((E)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 7:
      {
        org.eclipse.d.k element = (org.eclipse.d.k)eObject;
        T result = a(element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // For an org.eclipse.d.l object, av is tried before ap, and ap before ah. So an override of
      // the av handler shadows the ap and ah overrides for this id.
      case 8:
      {
        org.eclipse.d.l element = (org.eclipse.d.l)eObject;
        T result = a(element);
        if (result == null) result = a((av)element);
        if (result == null) result = a((ap)element);
        if (result == null) result = a((ah)element);
        if (result == null) result = a((U)element);
        if (result == null) result = a((aj)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 9:
      {
        org.eclipse.d.m element = (org.eclipse.d.m)eObject;
        T result = a(element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // Id 10 has no own-class handler distinct from o. The chain starts directly at the o
      // handler, so no separate local variable is needed.
      case 10:
      {
        // The cast is still needed here so that overload resolution picks the o handler rather
        // than the catch-all that eObject's declared type would select.
        T result = a((o)eObject);
        if (result == null) result = a(eObject);
        return result;
      }
      case 11:
      {
        p element = (p)eObject;
        T result = a(element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 12:
      {
        t element = (t)eObject;
        T result = a(element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // A w object reaches the at and ac handlers as well as A, an, U and m, so any of these
      // overrides can claim it, in the order listed.
      case 13:
      {
        w element = (w)eObject;
        T result = a(element);
        if (result == null) result = a((A)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((at)element);
        if (result == null) result = a((U)element);
        if (result == null) result = a((ac)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // The chain of x goes through ak and then p, the same path that case 40 uses for ad after
      // its own handler.
      case 14:
      {
        x element = (x)eObject;
        T result = a(element);
        if (result == null) result = a((ak)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 15:
      {
        y element = (y)eObject;
        T result = a(element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 16:
      {
        A element = (A)eObject;
        T result = a(element);
        if (result == null) result = a((U)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // B is the shared middle step for many ids (18, 23 to 31, 52, 54). For each of them, an
      // override of the B handler catches the object unless a handler earlier in its chain returns
      // non-null.
      case 17:
      {
        B element = (B)eObject;
        T result = a(element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 18:
      {
        D element = (D)eObject;
        T result = a(element);
        if (result == null) result = a((B)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 19:
      {
        E element = (E)eObject;
        T result = a(element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 20:
      {
        G element = (G)eObject;
        T result = a(element);
        if (result == null) result = a((U)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 21:
      {
        H element = (H)eObject;
        T result = a(element);
        if (result == null) result = a((ao)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 22:
      {
        I element = (I)eObject;
        T result = a(element);
        if (result == null) result = a((am)element);
        if (result == null) result = a((ao)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 23:
      {
        J element = (J)eObject;
        T result = a(element);
        if (result == null) result = a((B)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // Worked trace for id 24 with only the B handler overridden to return a value v. The K
      // handler gives null and the L handler gives null, so v from B is returned, and p, y, m, o
      // and the catch-all are skipped.
      case 24:
      {
        K element = (K)eObject;
        T result = a(element);
        if (result == null) result = a((L)element);
        if (result == null) result = a((B)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 25:
      {
        L element = (L)eObject;
        T result = a(element);
        if (result == null) result = a((B)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 26:
      {
        M element = (M)eObject;
        T result = a(element);
        if (result == null) result = a((L)element);
        if (result == null) result = a((B)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 27:
      {
        org.eclipse.d.N element = (org.eclipse.d.N)eObject;
        T result = a(element);
        if (result == null) result = a((B)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // O and Q (case 30) both pass through P before B, so an override of the P handler catches
      // them ahead of B.
      case 28:
      {
        O element = (O)eObject;
        T result = a(element);
        if (result == null) result = a((P)element);
        if (result == null) result = a((B)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 29:
      {
        P element = (P)eObject;
        T result = a(element);
        if (result == null) result = a((B)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 30:
      {
        Q element = (Q)eObject;
        T result = a(element);
        if (result == null) result = a((P)element);
        if (result == null) result = a((B)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 31:
      {
        R element = (R)eObject;
        T result = a(element);
        if (result == null) result = a((B)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 32:
      {
        S element = (S)eObject;
        T result = a(element);
        if (result == null) result = a((at)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((ac)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // Fully qualified cast because a bare T here would name the class's type parameter, not the
      // model class.
      case 33:
      {
        org.eclipse.d.T element = (org.eclipse.d.T)eObject;
        T result = a(element);
        if (result == null) result = a((ah)element);
        if (result == null) result = a((ac)element);
        if (result == null) result = a((U)element);
        if (result == null) result = a((aj)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // The U handler is tried by many chains (ids 1, 3, 8, 13, 16, 20, 33, 35, 41, 50, 53),
      // usually just before m.
      case 34:
      {
        U element = (U)eObject;
        T result = a(element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 35:
      {
        W element = (W)eObject;
        T result = a(element);
        if (result == null) result = a((U)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 36:
      {
        X element = (X)eObject;
        T result = a(element);
        if (result == null) result = a((E)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 37:
      {
        Z element = (Z)eObject;
        T result = a(element);
        if (result == null) result = a((E)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // ab's chain reuses the k handler, so an override written for k objects also receives ab
      // objects when the ab handler returns null.
      case 38:
      {
        ab element = (ab)eObject;
        T result = a(element);
        if (result == null) result = a((org.eclipse.d.k)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 39:
      {
        ac element = (ac)eObject;
        T result = a(element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 40:
      {
        ad element = (ad)eObject;
        T result = a(element);
        if (result == null) result = a((ak)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 41:
      {
        ah element = (ah)eObject;
        T result = a(element);
        if (result == null) result = a((U)element);
        if (result == null) result = a((aj)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 42:
      {
        aj element = (aj)eObject;
        T result = a(element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // ai follows the same chain as I (case 22): am, ao, an, o. This branch of types never passes
      // through m.
      case 43:
      {
        ai element = (ai)eObject;
        T result = a(element);
        if (result == null) result = a((am)element);
        if (result == null) result = a((ao)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 44:
      {
        ak element = (ak)eObject;
        T result = a(element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 45:
      {
        al element = (al)eObject;
        T result = a(element);
        if (result == null) result = a((ap)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 46:
      {
        am element = (am)eObject;
        T result = a(element);
        if (result == null) result = a((ao)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 47:
      {
        an element = (an)eObject;
        T result = a(element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 48:
      {
        ao element = (ao)eObject;
        T result = a(element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 49:
      {
        ap element = (ap)eObject;
        T result = a(element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // ar has two separate routes to shared handlers. It passes first through av and then through
      // k before ah, so a k override can win for ar objects even though k is not on the av path.
      case 50:
      {
        ar element = (ar)eObject;
        T result = a(element);
        if (result == null) result = a((av)element);
        if (result == null) result = a((org.eclipse.d.k)element);
        if (result == null) result = a((ah)element);
        if (result == null) result = a((U)element);
        if (result == null) result = a((aj)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 51:
      {
        at element = (at)eObject;
        T result = a(element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((ac)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 52:
      {
        au_2 element = (au_2)eObject;
        T result = a(element);
        if (result == null) result = a((B)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // av's chain equals the tail of the chains of ids 8 and 50 after their av step, so overrides
      // behave the same once av returns null.
      case 53:
      {
        av element = (av)eObject;
        T result = a(element);
        if (result == null) result = a((ah)element);
        if (result == null) result = a((U)element);
        if (result == null) result = a((aj)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((an)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 54:
      {
        ay element = (ay)eObject;
        T result = a(element);
        if (result == null) result = a((B)element);
        if (result == null) result = a((p)element);
        if (result == null) result = a((y)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      case 55:
      {
        az element = (az)eObject;
        T result = a(element);
        if (result == null) result = a((at)element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((ac)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // aA's chain is the short m, o, catch-all path, like y at id 15 and U at id 34.
      case 56:
      {
        aA element = (aA)eObject;
        T result = a(element);
        if (result == null) result = a((org.eclipse.d.m)element);
        if (result == null) result = a((o)element);
        if (result == null) result = a(eObject);
        return result;
      }
      // Ids outside 0 to 56 skip every typed handler and go straight to the catch-all. With no
      // override, the whole dispatch then returns null.
      default: return a(eObject);
    }
  }

  /**
   * Each typed handler below returns null, which tells the dispatcher to try the next handler in
   * the chain. A subclass overrides one to return a non-null result and stop the chain for every
   * id whose chain reaches it first.
   */
  public T a(org.eclipse.d.a_2 object)
  {
    return null;
  }

  public T a(b_2 object)
  {
    return null;
  }

  public T a(org.eclipse.d.c object)
  {
    return null;
  }

  public T a(org.eclipse.d.d object)
  {
    return null;
  }

  public T a(org.eclipse.d.e object)
  {
    return null;
  }

  public T a(org.eclipse.d.g object)
  {
    return null;
  }

  public T a(i object)
  {
    return null;
  }

  public T a(org.eclipse.d.k object)
  {
    return null;
  }

  public T a(org.eclipse.d.l object)
  {
    return null;
  }

  /**
   * The m handler sits near the end of most chains. Ids 2, 10, 12, 21, 22, 39, 42, 43, 46, 47 and
   * 48 never reach it.
   */
  public T a(org.eclipse.d.m object)
  {
    return null;
  }

  /**
   * The o handler is called by every case from 0 to 56, so overriding it catches any object with a
   * known id whose more specific handlers all return null.
   */
  public T a(o object)
  {
    return null;
  }

  public T a(p object)
  {
    return null;
  }

  public T a(t object)
  {
    return null;
  }

  public T a(w object)
  {
    return null;
  }

  /**
   * Reached only from case 14, because no other chain lists x as a supertype.
   */
  public T a(x object)
  {
    return null;
  }

  public T a(y object)
  {
    return null;
  }

  public T a(A object)
  {
    return null;
  }

  public T a(B object)
  {
    return null;
  }

  public T a(D object)
  {
    return null;
  }

  public T a(E object)
  {
    return null;
  }

  public T a(G object)
  {
    return null;
  }

  public T a(H object)
  {
    return null;
  }

  public T a(I object)
  {
    return null;
  }

  public T a(J object)
  {
    return null;
  }

  public T a(K object)
  {
    return null;
  }

  public T a(L object)
  {
    return null;
  }

  public T a(M object)
  {
    return null;
  }

  public T a(org.eclipse.d.N object)
  {
    return null;
  }

  public T a(O object)
  {
    return null;
  }

  public T a(P object)
  {
    return null;
  }

  public T a(Q object)
  {
    return null;
  }

  public T a(R object)
  {
    return null;
  }

  public T a(S object)
  {
    return null;
  }

  public T a(org.eclipse.d.T object)
  {
    return null;
  }

  /**
   * Overriding this handler also claims objects of ids that list U earlier than m, unless a
   * handler before U in that chain returns first.
   */
  public T a(U object)
  {
    return null;
  }

  public T a(W object)
  {
    return null;
  }

  public T a(X object)
  {
    return null;
  }

  public T a(Z object)
  {
    return null;
  }

  public T a(ab object)
  {
    return null;
  }

  public T a(ac object)
  {
    return null;
  }

  public T a(ad object)
  {
    return null;
  }

  public T a(ah object)
  {
    return null;
  }

  public T a(aj object)
  {
    return null;
  }

  public T a(ai object)
  {
    return null;
  }

  public T a(ak object)
  {
    return null;
  }

  public T a(al object)
  {
    return null;
  }

  public T a(am object)
  {
    return null;
  }

  /**
   * The an handler often comes after m or after ao. Its relative order differs between cases, so
   * check each case's chain before relying on which override wins.
   */
  public T a(an object)
  {
    return null;
  }

  public T a(ao object)
  {
    return null;
  }

  public T a(ap object)
  {
    return null;
  }

  public T a(ar object)
  {
    return null;
  }

  /**
   * The at handler is reached from ids 13, 32, 51 and 55, each time before m and ac, so it takes
   * precedence over an ac override for those ids.
   */
  public T a(at object)
  {
    return null;
  }

  public T a(au_2 object)
  {
    return null;
  }

  public T a(av object)
  {
    return null;
  }

  public T a(ay object)
  {
    return null;
  }

  public T a(az object)
  {
    return null;
  }

  /**
   * Only case 56 calls this handler, as the first step of its chain.
   */
  public T a(aA object)
  {
    return null;
  }

  /**
   * The final fallback for every case and for unknown ids. Overriding it gives a result for any
   * object that no typed handler claimed, because the dispatcher calls it last.
   */
  public T a(org.eclipse.a.b.l object)
  {
    return null;
  }


}
