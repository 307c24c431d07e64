"""Adds android:lStar (an API 31 attribute that API 29's framework-res, which aapt links against, lacks) to the
ColorStateListItem styleable of every generated R: androidx.core reads ColorStateListItem_android_lStar."""
import os, re, sys

LSTAR = 0x0101063d  # android.R.attr.lStar
for dirpath, _, files in os.walk(sys.argv[1]):
    if 'R.java' not in files:
        continue
    p = os.path.join(dirpath, 'R.java')
    s = open(p, encoding='utf-8').read()
    m = re.search(r'public static final int\[\] ColorStateListItem = \{\s*([^}]*)\};', s)
    if not m or 'ColorStateListItem_android_lStar' in s:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
    new = sorted(ids + [LSTAR])
    s = s[:m.start(1)] + ', '.join('0x%08x' % i for i in new) + '\n        ' + s[m.end(1):]
    def shift(mm):
        return '%s%d;' % (mm.group(1), new.index(ids[int(mm.group(2))]))
    s = re.sub(r'(public static (?:final )?int ColorStateListItem_\w+ = )(\d+);', shift, s)
    s = s.replace('public static final int[] ColorStateListItem =',
                  'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int[] ColorStateListItem =' % new.index(LSTAR))
    open(p, 'w', encoding='utf-8').write(s)
