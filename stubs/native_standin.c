/*
 * Stand-in for the native library that NativeAPI loads, and for the market-data service behind
 * it, neither of which can be had here. It answers every native method of NativeAPI with the
 * little-endian byte layouts that the project's resolvers read, serving its data from the text
 * file data.csv (one record a line: code,indicator,date,value) in the server-list directory.
 * It logs in to nothing and activates nothing. The Maven build compiles it with gcc into
 * target/classes under the file name that NativeAPI.init loads.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

/* The project's own error codes (constant/ErrorType.java). */
#define EQERR_INIT_OBTAIN_CLASS_FAIL 10000002
#define EQERR_NO_DATA 10000009
#define EQERR_OPERATION_FAILURE 10000012
#define EQERR_NO_LOGIN 10001001
#define EQERR_IS_LOGIN 10001013
#define EQERR_NOTNEED_MANUAL_ACTIVATE 10001017
#define EQERR_INPARAM_EMPTY 10003001
#define EQERR_PARAM_ERR 10003003
#define EQERR_START_BIGTHAN_END 10003006
#define EQERR_USERNAME_EMPTY 10003011
#define EQERR_PASSWORD_EMPTY 10003012

static int envSet = 0;
static int started = 0;
/* The last subscription id given, and the subscriptions not cancelled. */
static int lastSerialId = 0;
static int *activeIds = NULL;
static int activeCount = 0;

/* The portfolios, in creation order. */
typedef struct {
    char *code, *name;
    double cash;
    int orders;
} Portfolio;
static Portfolio *portfolios = NULL;
static int portfolioCount = 0;
/* The directory of data.csv; empty for the working directory. */
static char serverListDir[4096] = "";

/* A copy of a Java string, "" for null; the caller frees it. */
static char *text(JNIEnv *env, jstring s) {
    const char *chars = s == NULL ? NULL : (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(chars == NULL ? "" : chars);
    if (chars != NULL) (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

static jbyteArray bytes(JNIEnv *env, const void *data, size_t len) {
    jbyteArray array = (*env)->NewByteArray(env, (jsize) len);
    (*env)->SetByteArrayRegion(env, array, 0, (jsize) len, (const jbyte *) data);
    return array;
}

/* A reply being written. */
typedef struct {
    unsigned char *data;
    size_t len, cap;
} Buf;

static void put(Buf *b, const void *src, size_t n) {
    if (n == 0) return;
    if (b->len + n > b->cap) {
        b->cap = (b->len + n) * 2;
        b->data = realloc(b->data, b->cap);
    }
    memcpy(b->data + b->len, src, n);
    b->len += n;
}

/* The n low bytes of v, little-endian. */
static void putLE(Buf *b, unsigned long long v, int n) {
    unsigned char le[8];
    for (int i = 0; i < n; i++) le[i] = (unsigned char) (v >> (8 * i));
    put(b, le, n);
}

static void putInt(Buf *b, int v) {
    putLE(b, (unsigned int) v, 4);
}

/* Length counting the trailing NUL, the bytes, the NUL. */
static void putStr(Buf *b, const char *s) {
    putInt(b, (int) strlen(s) + 1);
    put(b, s, strlen(s) + 1);
}

/* A typed value: 0 for none, 11 and a double for a number, 14 and a string for other text. */
static void putValue(Buf *b, const char *v) {
    char *end = NULL;
    double d = v == NULL ? 0 : strtod(v, &end);
    unsigned char type = v == NULL ? 0 : (*v != '\0' && *end == '\0') ? 11 : 14;
    put(b, &type, 1);
    if (type == 11) {
        unsigned long long bits;
        memcpy(&bits, &d, sizeof bits);
        putLE(b, bits, 8);
    } else if (type == 14) {
        putStr(b, v);
    }
}

typedef struct {
    char **item;
    int n;
} List;

static void add(List *l, const char *s) {
    l->item = realloc(l->item, (l->n + 1) * sizeof *l->item);
    l->item[l->n++] = strdup(s);
}

static int indexOf(const List *l, const char *s) {
    for (int i = 0; i < l->n; i++)
        if (strcmp(l->item[i], s) == 0) return i;
    return -1;
}

static void addNew(List *l, const char *s) {
    if (indexOf(l, s) < 0) add(l, s);
}

static void clear(List *l) {
    for (int i = 0; i < l->n; i++) free(l->item[i]);
    free(l->item);
    l->item = NULL;
    l->n = 0;
}

/* The items of a comma-separated argument, empty ones left out. */
static List split(const char *s) {
    List l = {0};
    char *copy = strdup(s), *rest = NULL;
    for (char *item = strtok_r(copy, ",", &rest); item != NULL; item = strtok_r(NULL, ",", &rest)) add(&l, item);
    free(copy);
    return l;
}

static void putList(Buf *b, const List *l) {
    putInt(b, l->n);
    for (int i = 0; i < l->n; i++) putStr(b, l->item[i]);
}

/* The records of data.csv, one index across the four lists. */
typedef struct {
    List code, indicator, date, value;
} Store;

static Store load(void) {
    Store s = {0};
    char path[4200], line[4096];
    size_t len = strlen(serverListDir);
    snprintf(path, sizeof path, "%s%sdata.csv", serverListDir, len > 0 && serverListDir[len - 1] != '/' ? "/" : "");
    FILE *f = fopen(path, "r");
    while (f != NULL && fgets(line, sizeof line, f) != NULL) {
        line[strcspn(line, "\r\n")] = '\0';
        char *field[4] = {line};
        int n = 1;
        for (char *p = line; n < 4 && (p = strchr(p, ',')) != NULL; n++) {
            *p++ = '\0';
            field[n] = p;
        }
        if (n < 4) continue;
        add(&s.code, field[0]);
        add(&s.indicator, field[1]);
        add(&s.date, field[2]);
        add(&s.value, field[3]);
    }
    if (f != NULL) fclose(f);
    return s;
}

static void unload(Store *s) {
    clear(&s->code);
    clear(&s->indicator);
    clear(&s->date);
    clear(&s->value);
}

static const char *lookup(const Store *s, const char *code, const char *indicator, const char *date) {
    for (int i = 0; i < s->code.n; i++)
        if (strcmp(s->code.item[i], code) == 0 && strcmp(s->indicator.item[i], indicator) == 0 && strcmp(s->date.item[i], date) == 0)
            return s->value.item[i];
    return NULL;
}

static int byText(const void *a, const void *b) {
    return strcmp(*(char *const *) a, *(char *const *) b);
}

/* The store's trading calendar in [from, to], in order; NULL leaves that end open. */
static List calendar(const Store *s, const char *from, const char *to) {
    List l = {0};
    for (int i = 0; i < s->date.n; i++)
        if ((from == NULL || strcmp(s->date.item[i], from) >= 0) && (to == NULL || strcmp(s->date.item[i], to) <= 0))
            addNew(&l, s->date.item[i]);
    qsort(l.item, l.n, sizeof *l.item, byText);
    return l;
}

static const char *latest(const Store *s) {
    const char *last = NULL;
    for (int i = 0; i < s->date.n; i++)
        if (last == NULL || strcmp(s->date.item[i], last) > 0) last = s->date.item[i];
    return last;
}

/* Every indicator that the store holds for these codes. */
static List indicatorsOf(const Store *s, const List *codes) {
    List l = {0};
    for (int i = 0; i < s->code.n; i++)
        if (indexOf(codes, s->code.item[i]) >= 0) addNew(&l, s->indicator.item[i]);
    return l;
}

/* What a query asks for: its dates (the latest by default), codes and indicators, and its form. */
#define LATEST 0
#define RANGE 1           /* the store dates in [from, to] */
#define EVERY_DATE 2
#define GIVEN 4           /* [from] */
#define EVERY_CODE 8      /* every code in the store */
#define NO_CODES 16       /* no codes and no indicators */
#define EVERY_INDICATOR 32 /* every indicator the store holds for the codes */
#define TABLE 64          /* an EQCtrData: rows from the codes, columns from the indicators, values from the latest date */

/* Writes the EQData body of the cube codes x indicators x dates; returns its error code. */
static int cube(Buf *b, const Store *s, const char *codes, const char *indicators, int how, const char *from, const char *to) {
    List c = {0}, i = {0}, d = {0};
    const char *last = latest(s);
    int err = 0;
    if (how & EVERY_CODE) {
        for (int r = 0; r < s->code.n; r++) addNew(&c, s->code.item[r]);
    } else if (!(how & NO_CODES)) {
        c = split(codes);
    }
    if (how & EVERY_INDICATOR) i = indicatorsOf(s, &c);
    else if (!(how & NO_CODES)) i = split(indicators);
    if (how & RANGE) d = calendar(s, from, to);
    else if (how & EVERY_DATE) d = calendar(s, NULL, NULL);
    else if ((how & GIVEN) && *from != '\0') add(&d, from);
    else if (!(how & GIVEN) && last != NULL) add(&d, last);
    if (!(how & (EVERY_CODE | NO_CODES)) && c.n == 0) err = EQERR_INPARAM_EMPTY;
    else if ((how & RANGE) && strcmp(from, to) > 0) err = EQERR_START_BIGTHAN_END;
    else if (d.n == 0 || ((how & EVERY_CODE) && c.n == 0)) err = EQERR_NO_DATA;
    else {
        putList(b, &c);
        putList(b, &i);
        putList(b, &d);
        putInt(b, d.n * c.n * i.n);
        for (int x = 0; x < d.n; x++)
            for (int y = 0; y < c.n; y++)
                for (int z = 0; z < i.n; z++) putValue(b, lookup(s, c.item[y], i.item[z], d.item[x]));
    }
    clear(&c);
    clear(&i);
    clear(&d);
    return err;
}

/* Writes the EQCtrData body of a table query; returns its error code. */
static int table(Buf *b, const Store *s, const char *rows, const char *indicators, int how) {
    List r = split(rows);
    List i = (how & EVERY_INDICATOR) ? indicatorsOf(s, &r) : split(indicators);
    const char *last = latest(s);
    int err = r.n == 0 ? EQERR_INPARAM_EMPTY : last == NULL ? EQERR_NO_DATA : 0;
    if (err == 0) {
        putInt(b, r.n);
        putInt(b, i.n);
        putList(b, &i);
        putInt(b, r.n * i.n);
        for (int x = 0; x < r.n; x++)
            for (int y = 0; y < i.n; y++) putValue(b, lookup(s, r.item[x], i.item[y], last));
    }
    clear(&r);
    clear(&i);
    return err;
}

/* The body length and the body; an error leaves them zero and out. */
static void putBody(Buf *b, int err, const Buf *body) {
    putLE(b, err ? 0 : body->len, 8);
    if (err == 0) put(b, body->data, body->len);
}

/* An EQData or EQCtrData reply: err, request id, body length, body. */
static jbyteArray reply(JNIEnv *env, int err, const Buf *body) {
    Buf b = {0};
    putInt(&b, err);
    putInt(&b, 0);
    putBody(&b, err, body);
    jbyteArray array = bytes(env, b.data, b.len);
    free(b.data);
    return array;
}

/* A ReturnSignal reply: err, id. */
static jbyteArray signal(JNIEnv *env, int err, int id) {
    Buf b = {0};
    putInt(&b, err);
    putInt(&b, id);
    jbyteArray array = bytes(env, b.data, b.len);
    free(b.data);
    return array;
}

/* A data or table call served from the store. */
static jbyteArray query(JNIEnv *env, jstring codes, jstring indicators, int how, jstring from, jstring to) {
    if (!started) return reply(env, EQERR_NO_LOGIN, NULL);
    char *c = text(env, codes), *i = text(env, indicators), *f = text(env, from), *t = text(env, to);
    Store s = load();
    Buf b = {0};
    int err = (how & TABLE) ? table(&b, &s, c, i, how) : cube(&b, &s, c, i, how, f, t);
    jbyteArray array = reply(env, err, &b);
    free(c);
    free(i);
    free(f);
    free(t);
    free(b.data);
    unload(&s);
    return array;
}

JNIEXPORT void JNICALL Java_com_elveza_api_NativeAPI_setJniEnv(JNIEnv *env, jobject self, jstring dllPath) {
    envSet = 1;
}

JNIEXPORT void JNICALL Java_com_elveza_api_NativeAPI_setserverlistdir(JNIEnv *env, jobject self, jstring dir) {
    char *d = text(env, dir);
    snprintf(serverListDir, sizeof serverListDir, "%s", d);
    free(d);
}

JNIEXPORT jstring JNICALL Java_com_elveza_api_NativeAPI_geterrstring(JNIEnv *env, jobject self, jint errCode, jint langFlag) {
    char message[32];
    snprintf(message, sizeof message, "error %d", (int) errCode);
    return (*env)->NewStringUTF(env, message);
}

JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_setproxy(JNIEnv *env, jobject self, jint useType, jstring ip,
        jint port, jboolean bNeedPwd, jstring user, jstring pwd) {
    if (useType == 0) return 0;
    char *i = text(env, ip), *u = text(env, user);
    int err = (*i == '\0' || port <= 0) ? EQERR_PARAM_ERR : (bNeedPwd && *u == '\0') ? EQERR_USERNAME_EMPTY : 0;
    free(i);
    free(u);
    return err;
}

JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_manualactivate(JNIEnv *env, jobject self, jstring userName,
        jstring password, jstring options) {
    char *u = text(env, userName), *p = text(env, password);
    int err = *u == '\0' ? EQERR_USERNAME_EMPTY : *p == '\0' ? EQERR_PASSWORD_EMPTY : EQERR_NOTNEED_MANUAL_ACTIVATE;
    free(u);
    free(p);
    return err;
}

/* Logs in to nothing and hands one log line to the calling object's logAPICallBack. */
JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_start(JNIEnv *env, jobject self, jstring option) {
    if (!envSet) return EQERR_INIT_OBTAIN_CLASS_FAIL;
    if (started) return EQERR_IS_LOGIN;
    started = 1;
    const char *line = "start: logged in";
    jmethodID callback = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "logAPICallBack", "([B)I");
    (*env)->CallIntMethod(env, self, callback, bytes(env, line, strlen(line)));
    return 0;
}

JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_stop(JNIEnv *env, jobject self) {
    if (!started) return EQERR_NO_LOGIN;
    started = 0;
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_csd(JNIEnv *env, jobject self, jstring codes,
        jstring indicators, jstring startDate, jstring endDate, jstring options) {
    return query(env, codes, indicators, RANGE, startDate, endDate);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_css(JNIEnv *env, jobject self, jstring codes,
        jstring indicators, jstring options) {
    return query(env, codes, indicators, LATEST, NULL, NULL);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_cses(JNIEnv *env, jobject self, jstring blockcodes,
        jstring indicators, jstring options) {
    return query(env, blockcodes, indicators, LATEST, NULL, NULL);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_tradedates(JNIEnv *env, jobject self, jstring startDate,
        jstring endDate, jstring options) {
    return query(env, NULL, NULL, NO_CODES | RANGE, startDate, endDate);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_sector(JNIEnv *env, jobject self, jstring pukeyCode,
        jstring tradeDate, jstring options) {
    return query(env, pukeyCode, NULL, EVERY_INDICATOR | GIVEN, tradeDate, NULL);
}

/* The store date offDay places from the first store date on or after tradeDate. */
JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_getdate(JNIEnv *env, jobject self, jstring tradeDate,
        jint offDay, jstring options) {
    if (!started) return reply(env, EQERR_NO_LOGIN, NULL);
    char *date = text(env, tradeDate);
    Store s = load();
    List all = calendar(&s, NULL, NULL);
    int first = 0;
    while (first < all.n && strcmp(all.item[first], date) < 0) first++;
    int at = first + offDay;
    Buf b = {0};
    int err = cube(&b, &s, "", "", NO_CODES | GIVEN, first < all.n && at >= 0 && at < all.n ? all.item[at] : "", NULL);
    jbyteArray array = reply(env, err, &b);
    free(date);
    free(b.data);
    clear(&all);
    unload(&s);
    return array;
}

/* The number of store dates in [startDate, endDate], as the id of a ReturnSignal. */
JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_tradedatesnum(JNIEnv *env, jobject self, jstring startDate,
        jstring endDate, jstring options) {
    if (!started) return signal(env, EQERR_NO_LOGIN, 0);
    char *f = text(env, startDate), *t = text(env, endDate);
    Store s = load();
    List dates = calendar(&s, f, t);
    jbyteArray array = strcmp(f, t) > 0 ? signal(env, EQERR_START_BIGTHAN_END, 0) : signal(env, 0, dates.n);
    free(f);
    free(t);
    clear(&dates);
    unload(&s);
    return array;
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_csc(JNIEnv *env, jobject self, jstring code,
        jstring indicators, jstring startDate, jstring endDate, jstring options) {
    return query(env, code, indicators, RANGE, startDate, endDate);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_cmc(JNIEnv *env, jobject self, jstring code,
        jstring indicators, jstring startDate, jstring endDate, jstring options) {
    return query(env, code, indicators, RANGE, startDate, endDate);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_chmc(JNIEnv *env, jobject self, jstring code,
        jstring indicators, jstring startDate, jstring endDate, jstring options) {
    return query(env, code, indicators, RANGE, startDate, endDate);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_csqsnapshot(JNIEnv *env, jobject self, jstring codes,
        jstring indicators, jstring options) {
    return query(env, codes, indicators, LATEST, NULL, NULL);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_chqsnapshot(JNIEnv *env, jobject self, jstring codes,
        jstring indicators, jstring options) {
    return query(env, codes, indicators, LATEST, NULL, NULL);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_ctr(JNIEnv *env, jobject self, jstring ctrName,
        jstring indicators, jstring options) {
    return query(env, ctrName, indicators, TABLE, NULL, NULL);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_cfc(JNIEnv *env, jobject self, jstring codes,
        jstring indicators, jstring options) {
    return query(env, codes, indicators, TABLE, NULL, NULL);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_cec(JNIEnv *env, jobject self, jstring codes,
        jstring options) {
    return query(env, codes, NULL, TABLE | EVERY_INDICATOR, NULL, NULL);
}

/* The conditions are not applied. */
JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_cps(JNIEnv *env, jobject self, jstring cpsCodes,
        jstring cpsIndicators, jstring cpsConditions, jstring cpsOptions) {
    return query(env, cpsCodes, cpsIndicators, LATEST, NULL, NULL);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_edb(JNIEnv *env, jobject self, jstring edbids,
        jstring options) {
    return query(env, edbids, NULL, EVERY_INDICATOR | EVERY_DATE, NULL, NULL);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_edbquery(JNIEnv *env, jobject self, jstring edbids,
        jstring indicators, jstring options) {
    return query(env, edbids, indicators, LATEST, NULL, NULL);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_cfn(JNIEnv *env, jobject self, jstring codes,
        jstring content, jint emode, jstring options) {
    return query(env, codes, content, LATEST, NULL, NULL);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_cfnquery(JNIEnv *env, jobject self, jstring options) {
    return query(env, NULL, NULL, EVERY_CODE | EVERY_INDICATOR | LATEST, NULL, NULL);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_datastatistics(JNIEnv *env, jobject self,
        jstring funcname, jstring indicators, jstring options) {
    return query(env, funcname, indicators, TABLE, NULL, NULL);
}

/* Makes a subscription and hands its push of the cube to the calling object's dataAPICallBack. */
static jbyteArray subscribe(JNIEnv *env, jobject self, int msgType, jstring codes, jstring indicators, int how,
        jstring from, jstring to) {
    if (!started) return signal(env, EQERR_NO_LOGIN, 0);
    char *c = text(env, codes), *i = text(env, indicators), *f = text(env, from), *t = text(env, to);
    List given = split(c);
    int id = 0, err = given.n == 0 ? EQERR_INPARAM_EMPTY : 0;
    if (err == 0) {
        id = ++lastSerialId;
        activeIds = realloc(activeIds, (activeCount + 1) * sizeof *activeIds);
        activeIds[activeCount++] = id;
        Store s = load();
        Buf body = {0}, push = {0};
        int pushErr = cube(&body, &s, c, i, how, f, t);
        putInt(&push, 1);
        putInt(&push, msgType);
        putInt(&push, pushErr);
        putInt(&push, id);
        putInt(&push, id);
        putBody(&push, pushErr, &body);
        jmethodID callback = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "dataAPICallBack", "([BI)I");
        (*env)->CallIntMethod(env, self, callback, bytes(env, push.data, push.len), id);
        free(body.data);
        free(push.data);
        unload(&s);
    }
    clear(&given);
    free(c);
    free(i);
    free(f);
    free(t);
    return (*env)->ExceptionCheck(env) ? NULL : signal(env, err, id);
}

static jint cancel(int id) {
    if (!started) return EQERR_NO_LOGIN;
    for (int n = 0; n < activeCount; n++) {
        if (activeIds[n] == id) {
            activeIds[n] = activeIds[--activeCount];
            return 0;
        }
    }
    return EQERR_PARAM_ERR;
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_csq(JNIEnv *env, jobject self, jstring codes,
        jstring indicators, jstring options) {
    return subscribe(env, self, 1, codes, indicators, LATEST, NULL, NULL);
}

JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_csqcancel(JNIEnv *env, jobject self, jint serialID) {
    return cancel(serialID);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_cst(JNIEnv *env, jobject self, jstring codes,
        jstring indicators, jstring startdatetime, jstring enddatetime, jstring options) {
    return subscribe(env, self, 2, codes, indicators, RANGE, startdatetime, enddatetime);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_cnq(JNIEnv *env, jobject self, jstring codes,
        jstring content, jstring options) {
    return subscribe(env, self, 3, codes, content, LATEST, NULL, NULL);
}

JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_cnqcancel(JNIEnv *env, jobject self, jint serialID) {
    return cancel(serialID);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_chq(JNIEnv *env, jobject self, jstring codes,
        jstring content, jstring options) {
    return subscribe(env, self, 4, codes, content, LATEST, NULL, NULL);
}

JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_chqcancel(JNIEnv *env, jobject self, jint serialID) {
    return cancel(serialID);
}

static int findPortfolio(const char *code) {
    for (int p = 0; p < portfolioCount; p++)
        if (strcmp(portfolios[p].code, code) == 0) return p;
    return -1;
}

JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_pcreate(JNIEnv *env, jobject self, jstring combinCode,
        jstring combinName, jlong initialFund, jstring remark, jstring options) {
    if (!started) return EQERR_NO_LOGIN;
    char *code = text(env, combinCode);
    int err = *code == '\0' ? EQERR_INPARAM_EMPTY : findPortfolio(code) >= 0 ? EQERR_OPERATION_FAILURE : 0;
    if (err == 0) {
        portfolios = realloc(portfolios, (portfolioCount + 1) * sizeof *portfolios);
        portfolios[portfolioCount++] = (Portfolio) {code, text(env, combinName), (double) initialFund, 0};
    } else {
        free(code);
    }
    return err;
}

JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_porder(JNIEnv *env, jobject self, jstring pOrderInfo,
        jstring combinCode, jstring remark, jstring options) {
    if (!started) return EQERR_NO_LOGIN;
    char *order = text(env, pOrderInfo), *code = text(env, combinCode);
    int p = findPortfolio(code);
    int err = *order == '\0' ? EQERR_INPARAM_EMPTY : p < 0 ? EQERR_OPERATION_FAILURE : 0;
    if (err == 0) portfolios[p].orders++;
    free(order);
    free(code);
    return err;
}

/* Direction "1" moves cash in, "2" out. */
JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_pctransfer(JNIEnv *env, jobject self, jstring combinCode,
        jstring transferdirect, jstring date, jdouble opCash, jstring remark, jstring options) {
    if (!started) return EQERR_NO_LOGIN;
    char *code = text(env, combinCode), *direct = text(env, transferdirect);
    int p = findPortfolio(code), err = 0;
    if (p < 0) err = EQERR_OPERATION_FAILURE;
    else if (strcmp(direct, "1") == 0) portfolios[p].cash += opCash;
    else if (strcmp(direct, "2") == 0) portfolios[p].cash -= opCash;
    else err = EQERR_PARAM_ERR;
    free(code);
    free(direct);
    return err;
}

JNIEXPORT jint JNICALL Java_com_elveza_api_NativeAPI_pdelete(JNIEnv *env, jobject self, jstring combinCode,
        jstring options) {
    if (!started) return EQERR_NO_LOGIN;
    char *code = text(env, combinCode);
    int p = findPortfolio(code);
    free(code);
    if (p < 0) return EQERR_OPERATION_FAILURE;
    free(portfolios[p].code);
    free(portfolios[p].name);
    memmove(portfolios + p, portfolios + p + 1, (portfolioCount - p - 1) * sizeof *portfolios);
    portfolioCount--;
    return 0;
}

/* The portfolios' NAME, CASH and ORDERS as of today, as an EQData: every one (EVERY_CODE) or the one named. */
static jbyteArray report(JNIEnv *env, jstring combinCode, jstring indicators, int how) {
    if (!started) return reply(env, EQERR_NO_LOGIN, NULL);
    char today[16], cash[32], orders[16];
    time_t now = time(NULL);
    struct tm local;
    strftime(today, sizeof today, "%Y-%m-%d", localtime_r(&now, &local));
    char *code = text(env, combinCode);
    char *i = (how & EVERY_CODE) ? strdup("NAME,CASH,ORDERS") : text(env, indicators);
    Store s = {0};
    for (int p = 0; p < portfolioCount; p++) {
        snprintf(cash, sizeof cash, "%.17g", portfolios[p].cash);
        snprintf(orders, sizeof orders, "%d", portfolios[p].orders);
        const char *field[3][2] = {{"NAME", portfolios[p].name}, {"CASH", cash}, {"ORDERS", orders}};
        for (int f = 0; f < 3; f++) {
            add(&s.code, portfolios[p].code);
            add(&s.indicator, field[f][0]);
            add(&s.date, today);
            add(&s.value, field[f][1]);
        }
    }
    Buf b = {0};
    int err = !(how & EVERY_CODE) && findPortfolio(code) < 0 ? EQERR_NO_DATA : cube(&b, &s, code, i, how, today, NULL);
    jbyteArray array = reply(env, err, &b);
    free(code);
    free(i);
    free(b.data);
    unload(&s);
    return array;
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_pquery(JNIEnv *env, jobject self, jstring options) {
    return report(env, NULL, NULL, EVERY_CODE | GIVEN);
}

JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_preport(JNIEnv *env, jobject self, jstring combinCode,
        jstring indicator, jstring options) {
    return report(env, combinCode, indicator, GIVEN);
}

/* Recognises nothing: hands back the text's UTF-8 bytes. */
JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_aibondtext(JNIEnv *env, jobject self, jstring input,
        jstring options) {
    if (!started || input == NULL || (*env)->GetStringLength(env, input) == 0) return NULL;
    jmethodID getBytes = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, input), "getBytes", "(Ljava/lang/String;)[B");
    return (*env)->CallObjectMethod(env, input, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
}

/* Recognises nothing: hands back the picture's byte count as decimal text. */
JNIEXPORT jbyteArray JNICALL Java_com_elveza_api_NativeAPI_aibondpic(JNIEnv *env, jobject self, jbyteArray context,
        jstring options) {
    if (!started || context == NULL || (*env)->GetArrayLength(env, context) == 0) return NULL;
    char count[16];
    snprintf(count, sizeof count, "%d", (int) (*env)->GetArrayLength(env, context));
    return bytes(env, count, strlen(count));
}
