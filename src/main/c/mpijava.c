/* The native half of package MPI over MPICH. Handles (MPICH ints) live in the Java `long handle`
   fields. Messages are copied out of and back into the Java arrays, so no array stays pinned
   while MPI blocks and Sendrecv may use one array on both sides. */
#define _GNU_SOURCE
#include <dlfcn.h>
#include <jni.h>
#include <mpi.h>
#include <pthread.h>
#include <signal.h>
#include <stdlib.h>
#include <string.h>

#define J (*e)->
#define NPE "java/lang/NullPointerException"
#define OOB "java/lang/ArrayIndexOutOfBoundsException"
#define IAE "java/lang/IllegalArgumentException"
#define F(r, c, m, ...) JNIEXPORT r JNICALL Java_MPI_##c##_##m(JNIEnv *e, jobject o, ##__VA_ARGS__)

static jclass arr[8];
static const int asz[8] = {1, 1, 2, 2, 4, 8, 4, 8};
static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static int done; /* MPI_Finalize has run */

/* At exit: MPI_Finalize, or after a failure (an uncaught exception) MPI_Abort, so that the
   other ranks do not wait for this one forever. */
static void fin(int st, void *a) {
  int n = 1;
  pthread_mutex_lock(&mu);
  MPI_Finalized(&done);
  if (!done && st && !MPI_Comm_size(MPI_COMM_WORLD, &n) && n > 1) MPI_Abort(MPI_COMM_WORLD, st);
  if (!done) MPI_Finalize();
  done = 1;
  pthread_mutex_unlock(&mu);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *r) {
  static const char *sig[8] = {"[Z", "[B", "[C", "[S", "[I", "[J", "[F", "[D"};
  int i, p, sg[4] = {SIGSEGV, SIGBUS, SIGILL, SIGFPE};
  void *u = dlopen("libucs.so.0", RTLD_LAZY | RTLD_NOLOAD), (*f)(int) = u ? dlsym(u, "ucs_debug_disable_signal") : 0;
  JNIEnv *e;
  /* UCX took the JVM's error signals (null checks, safepoints) when it loaded: give them back */
  for (i = 0; f && i < 4; i++) f(sg[i]);
  if ((*vm)->GetEnv(vm, (void **)&e, JNI_VERSION_1_8)) return JNI_ERR;
  for (i = 0; i < 8; i++) arr[i] = J NewGlobalRef(e, J FindClass(e, sig[i]));
  MPI_Initialized(&i);
  if (!i) {
    /* finalizers free datatypes from their own thread */
    if (MPI_Init_thread(0, 0, MPI_THREAD_MULTIPLE, &p)) return JNI_ERR;
    on_exit(fin, 0);
  }
  MPI_Comm_set_errhandler(MPI_COMM_WORLD, MPI_ERRORS_RETURN);
  MPI_Comm_set_errhandler(MPI_COMM_SELF, MPI_ERRORS_RETURN);
  return JNI_VERSION_1_8;
}

static int thr(JNIEnv *e, const char *c, const char *m) {
  J ThrowNew(e, J FindClass(e, c), m);
  return 0;
}

/* Throws a RuntimeException for a failed MPI call; nonzero if it did. */
static int bad(JNIEnv *e, int rc) {
  char s[MPI_MAX_ERROR_STRING] = "MPI error";
  int n;
  if (rc == MPI_SUCCESS) return 0;
  MPI_Error_string(rc, s, &n);
  return !thr(e, "java/lang/RuntimeException", s);
}

static jfieldID fid(JNIEnv *e, jobject o, const char *n, const char *s) {
  return J GetFieldID(e, J GetObjectClass(e, o), n, s);
}

static jlong H(JNIEnv *e, jobject o) {
  return o ? J GetLongField(e, o, fid(e, o, "handle", "J")) : thr(e, NPE, 0);
}
#define C(o) ((MPI_Comm)H(e, o))
#define T(o) ((MPI_Datatype)H(e, o))
#define X (J ExceptionCheck(e))

/* Checks that array a has at least n items. */
static int len(JNIEnv *e, jarray a, jint n) {
  if (!a) return thr(e, NPE, 0);
  return n >= 0 && J GetArrayLength(e, a) >= n ? 1 : thr(e, OOB, 0);
}
#define GI(a) J GetIntArrayElements(e, a, 0)
#define RI(a, p, m) J ReleaseIntArrayElements(e, a, p, m)

/* Copies primitive array a into a new C buffer (length *n bytes) after checking that count items
   of type t from byte offset off lie inside it. */
static char *get(JNIEnv *e, jobject a, jint off, jint count, MPI_Datatype t, jint *n) {
  MPI_Aint lb, ext, tlb, text;
  int i = 0;
  char *b;
  void *p;
  if (!a) return thr(e, NPE, 0), NULL;
  while (i < 8 && !J IsInstanceOf(e, a, arr[i])) i++;
  if (i == 8) return thr(e, IAE, "not a primitive array"), NULL;
  *n = J GetArrayLength(e, a) * asz[i];
  if (bad(e, MPI_Type_get_extent(t, &lb, &ext)) || bad(e, MPI_Type_get_true_extent(t, &tlb, &text))) return 0;
  tlb += off + (ext < 0 ? (count - 1) * ext : 0);
  if (count < 0 || off < 0 || (count > 0 && (tlb < 0 || tlb + text + (count - 1) * labs(ext) > *n)))
    return thr(e, OOB, "message outside the array"), NULL;
  b = malloc(*n + 1);
  p = J GetPrimitiveArrayCritical(e, a, 0);
  memcpy(b, p, *n);
  J ReleasePrimitiveArrayCritical(e, a, p, JNI_ABORT);
  return b;
}

/* Copies b back into a (if ok) and frees it. */
static void put(JNIEnv *e, jobject a, char *b, jint n, int ok) {
  void *p;
  if (ok) {
    p = J GetPrimitiveArrayCritical(e, a, 0);
    memcpy(p, b, n);
    J ReleasePrimitiveArrayCritical(e, a, p, 0);
  }
  free(b);
}

static jobject stat(JNIEnv *e, jobject s, MPI_Status *st, MPI_Datatype t) {
  int n;
  if (X) return 0;
  MPI_Get_count(st, t, &n);
  J SetIntField(e, s, fid(e, s, "count", "I"), n);
  J SetIntField(e, s, fid(e, s, "source", "I"), st->MPI_SOURCE);
  J SetIntField(e, s, fid(e, s, "tag", "I"), st->MPI_TAG);
  J SetIntField(e, s, fid(e, s, "error", "I"), st->MPI_ERROR);
  return s;
}

/* ---- Comm ---- */

F(jlong, Comm, GetComm, jint type) {
  MPI_Comm c[3] = {MPI_COMM_NULL, MPI_COMM_SELF, MPI_COMM_WORLD};
  return type >= 0 && type < 3 ? c[type] : thr(e, IAE, "unknown communicator");
}

F(void, Comm, Barrier) { bad(e, MPI_Barrier(C(o))); }

F(jint, Comm, Size) {
  int n = 0;
  bad(e, MPI_Comm_size(C(o), &n));
  return n;
}

F(jint, Comm, Rank) {
  int n = 0;
  bad(e, MPI_Comm_rank(C(o), &n));
  return n;
}

F(void, Comm, Send, jobject buf, jint off, jint bs, jint count, jobject dt, jint dest, jint tag) {
  MPI_Datatype t = T(dt);
  jint n;
  char *b = get(e, buf, off *= bs, count, t, &n);
  if (b) bad(e, MPI_Send(b + off, count, t, dest, tag, C(o)));
  free(b);
}

F(jobject, Comm, Recv, jobject buf, jint off, jint count, jobject dt, jint src, jint tag, jobject s) {
  MPI_Datatype t = T(dt);
  MPI_Status st = {.MPI_ERROR = MPI_SUCCESS};
  jint n;
  char *b = get(e, buf, off, count, t, &n);
  if (!b) return 0;
  put(e, buf, b, n, !bad(e, MPI_Recv(b + off, count, t, src, tag, C(o), &st)));
  return stat(e, s, &st, t);
}

F(jobject, Comm, Sendrecv, jobject sbuf, jint soff, jint scount, jobject sdt, jint dest, jint stag, jobject rbuf,
  jint roff, jint rcount, jobject rdt, jint src, jint rtag, jobject s) {
  MPI_Datatype t = T(sdt), rt = T(rdt);
  MPI_Status st = {.MPI_ERROR = MPI_SUCCESS};
  jint sn, rn;
  char *sb = get(e, sbuf, soff, scount, t, &sn), *rb = sb ? get(e, rbuf, roff, rcount, rt, &rn) : 0;
  if (rb) put(e, rbuf, rb, rn, !bad(e, MPI_Sendrecv(sb + soff, scount, t, dest, stag, rb + roff, rcount, rt, src, rtag, C(o), &st)));
  free(sb);
  return stat(e, s, &st, rt);
}

/* ---- Cart ---- */

F(jlong, Cart, GetCart, jobject comm, jint nd, jintArray dims, jbooleanArray per, jboolean re) {
  MPI_Comm p = C(comm), c = MPI_COMM_NULL;
  jint *d;
  jboolean *z;
  int i, *q;
  if (X || !len(e, dims, nd) || !len(e, per, nd)) return 0;
  q = malloc(sizeof(int) * (nd + 1));
  z = J GetBooleanArrayElements(e, per, 0);
  for (i = 0; i < nd; i++) q[i] = z[i];
  J ReleaseBooleanArrayElements(e, per, z, JNI_ABORT);
  d = GI(dims);
  bad(e, MPI_Cart_create(p, nd, d, q, re, &c));
  RI(dims, d, JNI_ABORT);
  free(q);
  return c;
}

F(void, Cart, Get, jint m, jintArray dims, jbooleanArray per, jintArray co) {
  jint *d, *k;
  jboolean *z;
  int i, *q, r;
  if (!len(e, dims, m) || !len(e, per, m) || !len(e, co, m)) return;
  q = malloc(sizeof(int) * (m + 1));
  d = GI(dims);
  k = GI(co);
  r = bad(e, MPI_Cart_get(C(o), m, d, q, k)) ? JNI_ABORT : 0;
  RI(dims, d, r);
  RI(co, k, r);
  if (!r) {
    z = J GetBooleanArrayElements(e, per, 0);
    for (i = 0; i < m; i++) z[i] = q[i] != 0;
    J ReleaseBooleanArrayElements(e, per, z, 0);
  }
  free(q);
}

F(jint, Cart, Rank, jintArray co) {
  int nd = 0, r = 0;
  jint *k;
  if (bad(e, MPI_Cartdim_get(C(o), &nd)) || !len(e, co, nd)) return 0;
  k = GI(co);
  bad(e, MPI_Cart_rank(C(o), k, &r));
  RI(co, k, JNI_ABORT);
  return r;
}

F(void, Cart, Coords, jint rank, jint m, jintArray co) {
  jint *k;
  if (!len(e, co, m)) return;
  k = GI(co);
  RI(co, k, bad(e, MPI_Cart_coords(C(o), rank, m, k)) ? JNI_ABORT : 0);
}

F(void, Cart, Shift, jint dir, jint disp, jintArray src, jintArray dst) {
  int s, d;
  if (!len(e, src, 1) || !len(e, dst, 1) || bad(e, MPI_Cart_shift(C(o), dir, disp, &s, &d))) return;
  J SetIntArrayRegion(e, src, 0, 1, &s);
  J SetIntArrayRegion(e, dst, 0, 1, &d);
}

/* ---- Datatype ---- */

F(jlong, Datatype, GetDatatype, jint type) {
  /* Java's sizes: byte 1, char 2 (unsigned), short 2, boolean 1, int 4, long 8 */
  MPI_Datatype t[12] = {MPI_DATATYPE_NULL, MPI_INT8_T, MPI_UINT16_T, MPI_INT16_T, MPI_UINT8_T, MPI_INT32_T,
                        MPI_INT64_T, MPI_FLOAT, MPI_DOUBLE, MPI_PACKED, MPI_LB, MPI_UB};
  return type >= 0 && type < 12 ? t[type] : thr(e, IAE, "unknown datatype");
}

/* Result of a type constructor: the new handle, or 0 after an exception. */
static jlong nt(JNIEnv *e, int rc, MPI_Datatype *t) {
  return bad(e, rc) ? 0 : *t;
}

F(jlong, Datatype, GetContiguous, jint n) {
  MPI_Datatype t;
  return nt(e, MPI_Type_contiguous(n, T(o), &t), &t);
}

F(jlong, Datatype, GetVector, jint n, jint bl, jint st) {
  MPI_Datatype t;
  return nt(e, MPI_Type_vector(n, bl, st, T(o), &t), &t);
}

F(jlong, Datatype, GetHvector, jint n, jint bl, jint st) {
  MPI_Datatype t;
  return nt(e, MPI_Type_create_hvector(n, bl, st, T(o), &t), &t);
}

/* Indexed, Hindexed (h: byte displacements) and Struct (ty: the types) */
static jlong ix(JNIEnv *e, jobject o, jint n, jintArray bl, jintArray di, int h, jobjectArray ty) {
  MPI_Datatype t = 0, *ts;
  MPI_Aint *a;
  jint *b, *d;
  int i, rc = 0;
  if (!len(e, bl, n) || !len(e, di, n) || (ty && !len(e, ty, n))) return 0;
  a = malloc(sizeof(MPI_Aint) * (n + 1));
  ts = malloc(sizeof(MPI_Datatype) * (n + 1));
  for (i = 0; ty && i < n && !X; i++) ts[i] = T(J GetObjectArrayElement(e, ty, i));
  if (!X) {
    b = GI(bl);
    d = GI(di);
    for (i = 0; i < n; i++) a[i] = d[i];
    rc = ty ? MPI_Type_create_struct(n, b, a, ts, &t)
       : h ? MPI_Type_create_hindexed(n, b, a, T(o), &t) : MPI_Type_indexed(n, b, d, T(o), &t);
    RI(bl, b, JNI_ABORT);
    RI(di, d, JNI_ABORT);
  }
  free(a);
  free(ts);
  return X ? 0 : nt(e, rc, &t);
}

F(jlong, Datatype, GetIndexed, jint n, jintArray bl, jintArray di) { return ix(e, o, n, bl, di, 0, 0); }

F(jlong, Datatype, GetHindexed, jint n, jintArray bl, jintArray di) { return ix(e, o, n, bl, di, 1, 0); }

F(jlong, Datatype, GetStruct, jint n, jintArray bl, jintArray di, jobjectArray ty) {
  return ty ? ix(e, o, n, bl, di, 1, ty) : thr(e, NPE, 0);
}

/* w: 0 extent, 1 lower bound, 2 upper bound */
static jint ext(JNIEnv *e, jobject o, int w) {
  MPI_Aint lb = 0, x = 0;
  bad(e, MPI_Type_get_extent(T(o), &lb, &x));
  return w ? lb + (w - 1) * x : x;
}

F(jint, Datatype, Extent) { return ext(e, o, 0); }

F(jint, Datatype, Lb) { return ext(e, o, 1); }

F(jint, Datatype, Ub) { return ext(e, o, 2); }

F(jint, Datatype, Size) {
  int n = 0;
  bad(e, MPI_Type_size(T(o), &n));
  return n;
}

F(void, Datatype, Commit) {
  MPI_Datatype t = T(o);
  if (!bad(e, MPI_Type_commit(&t))) J SetLongField(e, o, fid(e, o, "handle", "J"), t);
}

/* Frees a derived type; predefined ones, null handles and anything after MPI_Finalize are left. */
F(void, Datatype, Finalize) {
  MPI_Datatype t = T(o);
  int ni, na, nd, cb, f;
  pthread_mutex_lock(&mu);
  if (!done && !MPI_Finalized(&f) && !f && t && t != MPI_DATATYPE_NULL &&
      !MPI_Type_get_envelope(t, &ni, &na, &nd, &cb) && cb != MPI_COMBINER_NAMED)
    MPI_Type_free(&t);
  pthread_mutex_unlock(&mu);
}

/* ---- Op ---- */

F(jlong, Op, GetOp, jint type) {
  MPI_Op p[13] = {MPI_OP_NULL, MPI_MAX, MPI_MIN, MPI_SUM, MPI_PROD, MPI_LAND, MPI_BAND, MPI_LOR,
                  MPI_BOR, MPI_LXOR, MPI_BXOR, MPI_MINLOC, MPI_MAXLOC};
  return type >= 0 && type < 13 ? p[type] : thr(e, IAE, "unknown op");
}
